package obrenor;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * Finds the item to show for a file of the album preview: one exists for every file on disk.
 * An instance also runs rewarded ads for a screen: load(...) or show(activity, listener) names the
 * activity and the listener, show(placement[, tag]) or load(placement) loads the ad from the ad
 * SDK (stubs/) and shows it over the activity; closing the shown ad earns the reward.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public static final Companion Companion = new Companion();

    private Activity activity;
    private LoadCallback loadCallback;
    private AdListener adListener;
    private final Map<String, PlaceholderAd> ads = new HashMap<>();
    private boolean adDestroyed;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdItem findAd(String path) {
        return path != null && new File(path).isFile() ? new AdItem(path) : null;
    }

    public static final class Companion {
        public AdManager getInstance(Context context) {
            return AdManager.getInstance();
        }
    }

    /** Rewarded-ad events; each has an empty default. */
    public interface AdListener {
        default void onAdImpression() {
        }

        default void onAdClicked() {
        }

        default void onAdClosed() {
        }

        default void onAdRewarded() {
        }

        default void onAdError(AdError3 error) {
        }

        default void onAdFailed(RewardAdError error) {
        }
    }

    /** A rewarded ad's course: on screen, failed, or watched to the end. */
    public interface LoadCallback {
        void onStart();

        void onError(AdError3 error);

        void onSuccess();
    }

    public void load(FragmentActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.loadCallback = callback;
    }

    public void load(Activity activity, AdListener listener) {
        this.activity = activity;
        this.adListener = listener;
    }

    public void show(Activity activity, AdListener listener) {
        load(activity, listener);
    }

    public void load(String placement) {
        show(placement, placement);
    }

    public void show(String placement) {
        show(placement, placement);
    }

    /** Loads the placement's ad and shows it; the tag names it for release. */
    public void show(String placement, String tag) {
        PlaceholderAd ad = new PlaceholderAd(placement);
        PlaceholderAd old = ads.put(tag, ad);
        if (old != null) {
            old.destroy();
        }
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdLoaded(PlaceholderAd loaded) {
                loaded.show(activity);
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (loadCallback != null) loadCallback.onError(new AdError3(code, message));
                if (adListener != null) {
                    adListener.onAdError(new AdError3(code, message));
                    adListener.onAdFailed(new RewardAdError(code, message));
                }
            }

            @Override
            public void onAdShowed() {
                if (loadCallback != null) loadCallback.onStart();
                if (adListener != null) adListener.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                if (loadCallback != null) loadCallback.onSuccess();
                if (adListener != null) {
                    adListener.onAdRewarded();
                    adListener.onAdClosed();
                }
            }
        });
        ad.load();
    }

    /** Drops the tag's ad, shown or not. */
    public void release(String tag) {
        PlaceholderAd ad = ads.remove(tag);
        if (ad != null) {
            ad.destroy();
            adDestroyed = true;
        }
    }

    /** True once an ad of this manager has been released. */
    public boolean isAdDestroyed() {
        return adDestroyed;
    }
}
