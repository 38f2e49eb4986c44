package org.lorvaria.mediation.core.base;

import android.content.Context;

/**
 * Stand-in for the start-up of one ad network inside the closed mediation SDK: there is no
 * network SDK behind it, so it only keeps the application context and reports ready at once.
 */
public abstract class NetworkInitializer {
    private Context context;

    public void init(Context context, Runnable onReady) {
        this.context = context.getApplicationContext();
        onReady.run();
    }
}
