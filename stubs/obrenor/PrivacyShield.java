// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import android.app.Application;

public final class PrivacyShield {
    public static final PrivacyShield INSTANCE = new PrivacyShield();

    public Application application;

    private PrivacyShield() {
    }

    public void initShield(Application app) {
        application = app;
    }
}
