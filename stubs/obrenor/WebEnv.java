// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.content.Context;

public final class WebEnv {
    public static Context context;

    private WebEnv() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }
}
