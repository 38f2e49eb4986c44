/*
 * Robolectric shadow of GLES20 used by the GL tests. Create and generate calls hand out ascending
 * ids from one static counter. Location lookups map names to their position in a static list.
 * Drawing and state calls append a readable line to calls, printing uniform names in place of raw
 * locations. All state is static and shared by every test in the JVM; reset clears the recorded
 * lines and names but not nextId.
 */
package obrenor;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test shadow of GLES20 that hands out ids and locations and records the drawing calls. */
@Implements(GLES20.class)
public class GlRecorder {
    public static final List<String> calls = new ArrayList<>();
    public static final List<String> names = new ArrayList<>();
    /**
     * glGetIntegerv reports this for GL_MAX_TEXTURE_SIZE. A test that changes it must restore 4096
     * for the tests after it.
     */
    public static int maxTextureSize = 4096;
    /**
     * One counter serves programs, shaders, textures and buffers, so they share a single id
     * sequence that starts at 1 and is never reset.
     */
    static int nextId = 1;

    public static void reset() {
        calls.clear();
        names.clear();
    }

    /** Locations are 1-based positions in names; an unknown name is added. */
    static int location(String name) {
        if (!names.contains(name)) {
            names.add(name);
        }
        // For example, after reset, "uTexture0" and then "saturation" get locations 1 and 2, and
        // asking for "uTexture0" again returns 1.
        return names.indexOf(name) + 1;
    }

    static String name(int location) {
        // A location outside 1..size, such as 0 or -1, prints as its number, so the call is still
        // logged.
        return location > 0 && location <= names.size() ? names.get(location - 1) : String.valueOf(location);
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextId++;
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextId++;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            ids[offset + i] = nextId++;
        }
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] ids, int offset) {
        // Buffer ids come from the same counter as texture ids. Only the count is logged, not the
        // ids.
        glGenTextures(n, ids, offset);
        calls.add("glGenBuffers " + n);
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // Every other parameter reads as 0.
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? maxTextureSize : 0;
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        return location(name);
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        return location(name);
    }

    @Implementation
    protected static void glUseProgram(int program) {
        calls.add("glUseProgram " + program);
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int framebuffer) {
        calls.add("glBindFramebuffer " + target + " " + framebuffer);
    }

    @Implementation
    protected static void glBlendFunc(int src, int dst) {
        calls.add("glBlendFunc " + src + " " + dst);
    }

    @Implementation
    protected static void glUniform1i(int location, int value) {
        calls.add("glUniform1i " + name(location) + " " + value);
    }

    @Implementation
    protected static void glUniform1f(int location, float value) {
        calls.add("glUniform1f " + name(location) + " " + value);
    }

    @Implementation
    protected static void glUniform4fv(int location, int count, FloatBuffer v) {
        // Only the first four floats are logged. They are read by absolute index, so the buffer's
        // position does not move; count is ignored.
        calls.add("glUniform4fv " + name(location) + " " + v.get(0) + " " + v.get(1) + " " + v.get(2) + " " + v.get(3));
    }

    @Implementation
    protected static void glUniformMatrix3fv(int location, int count, boolean transpose, float[] v, int offset) {
        StringBuilder sb = new StringBuilder("glUniformMatrix3fv " + name(location));
        for (int i = 0; i < 9; i++) {
            // Nine floats starting at offset form one 3x3 matrix, logged in array order. Count and
            // transpose are ignored.
            sb.append(' ').append(v[offset + i]);
        }
        calls.add(sb.toString());
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
        // Only mode, count and type are logged, not the index data.
        calls.add("glDrawElements " + mode + " " + count + " " + type);
    }
}
