package obrenor;

import android.content.Context;

/**
 * Part of the login SDK stand-in (see LoginSdkFactory): errors the SDK reports to the app.
 */
public interface LoginErrorListener {
    void onError(Context context, int code, String msg);
}
