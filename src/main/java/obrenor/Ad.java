package obrenor;

import android.app.Activity;
import android.view.ViewGroup;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * A loaded ad, kept in its loader's pool until taken. Showing it forwards the ad
 * SDK's events to the AdListener that is set.
 */
public class Ad<V> {
    public final Key request;
    public final PlaceholderAd ad;
    private AdListener listener;

    public Ad(Key request, PlaceholderAd ad) {
        this.request = request;
        this.ad = ad;
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdShowed() {
                if (listener != null) {
                    listener.onAdShowed();
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) listener.onAdDismissed();
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (listener != null) listener.onAdShowFailed();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad inside the container. */
    public void show(ViewGroup container) {
        ad.showIn(container);
    }

    /** Shows the ad over the resumed activity. */
    public void show() {
        show((Activity) null);
    }

    /** Shows the ad over the activity, or over the resumed one when null. */
    public void show(Activity activity) {
        ad.show(activity != null ? activity : ActivityTracker.getTopActivity());
    }

    public String getSource() {
        return request.getSource();
    }

    public Double getPrice() {
        return null;
    }

    public boolean isReusable() {
        return ad.isLoaded() && !ad.isShowing();
    }

    public void reset() {
        ad.destroy();
    }
}
