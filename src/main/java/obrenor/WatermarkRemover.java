package obrenor;

import android.app.Activity;

/**
 * The saved page's watermark-removal panel: open or not, and closed by dismiss.
 */
public class WatermarkRemover {
    public final Activity activity;
    public boolean showing;

    public WatermarkRemover(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss(Activity activity, String reason) {
        showing = false;
    }
}
