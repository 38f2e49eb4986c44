package obrenor;

import android.content.Context;

/** Stand-in: told when the closed SDK's config loader is done. */
public interface ConfigCallback {
    void onConfigLoaded(Context context, String config);
}
