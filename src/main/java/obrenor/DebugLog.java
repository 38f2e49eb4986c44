package obrenor;

import android.opengl.GLES20;
import android.util.Log;

/** Checks GL for an error after a step and logs it under the step's label. */
public final class DebugLog {
    private DebugLog() {
    }

    /** Logs an error whenever GL reports one; with output, logs the label in any case. */
    public static void log(String label, boolean output) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("DebugLog", label + " glError 0x" + Integer.toHexString(error));
        } else if (output) {
            Log.d("DebugLog", label);
        }
    }
}
