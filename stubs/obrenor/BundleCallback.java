package obrenor;

import android.os.Bundle;

/**
 * Part of the login SDK stand-in (see LoginSdkFactory): the result of a sign-in.
 */
public interface BundleCallback {
    void onResult(int code, Bundle bundle);
}
