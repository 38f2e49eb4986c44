package obrenor;

import android.app.Activity;
import android.widget.FrameLayout;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * A native ad in a screen's container: the placement's ad is loaded from the ad SDK (stubs/) at
 * once and put into the container when it arrives, and the loaded listener is then told.
 * destroy() takes it away.
 */
public class NativeAdView {
    /** How much room the ad takes. */
    public enum AdSize {
        LARGE
    }

    private final PlaceholderAd ad;
    private Runnable onLoadedListener;

    public NativeAdView(Activity activity, int position, String placement, AdSize size, FrameLayout container) {
        ad = new PlaceholderAd(placement);
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdLoaded(PlaceholderAd loaded) {
                container.removeAllViews();
                loaded.showIn(container);
                if (onLoadedListener != null) {
                    onLoadedListener.run();
                }
            }
        });
        ad.load();
    }

    public void setOnLoadedListener(Runnable listener) {
        onLoadedListener = listener;
    }

    public void destroy() {
        ad.destroy();
    }
}
