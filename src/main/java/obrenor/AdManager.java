package obrenor;

import android.app.Activity;
import android.content.Context;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * Finds the item to show for a file of the album preview: one exists for every file on disk.
 * An instance also runs rewarded ads for a screen: load(...) or show(activity, listener) names the
 * activity and the listener, show(placement[, tag]) or load(placement) loads the ad from the ad
 * SDK (stubs/) and shows it over the activity; closing the shown ad earns the reward.
 * The statics serve an ad page's steps (AdManagerLambda*): the ad links loaded per request key,
 * the cached list, the one opened, and the last load error.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public static final Companion Companion = new Companion();

    private Activity activity;
    private LoadCallback loadCallback;
    private AdListener adListener;
    private final Map<String, PlaceholderAd> ads = new HashMap<>();
    private boolean adDestroyed;
    private final Map<String, String> adMap = new HashMap<>();
    private final List<String> adList = new ArrayList<>();
    private String currentAd;
    private boolean loading;
    private int errorCode;
    private String errorMsg;

    /** Events of an ad page's ad. */
    public interface AdEvents {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }

    public static List<String> getAdList(AdManager manager) {
        return manager.adList;
    }

    public static Map<String, String> getAdMap(AdManager manager) {
        return manager.adMap;
    }

    public static void setErrorCode(AdManager manager, int code) {
        manager.errorCode = code;
    }

    public static void setErrorMsg(AdManager manager, String message) {
        manager.errorMsg = message;
    }

    /** Keeps the link loaded for the request in the list. */
    public static void cacheAd(AdManager manager, AdLoadRequest request) {
        String ad = manager.adMap.get(request.key);
        if (ad != null && !manager.adList.contains(ad)) {
            manager.adList.add(ad);
        }
        manager.loading = false;
    }

    public static void finishLoad(AdManager manager, AdLoadRequest request) {
        manager.loading = false;
    }

    public static void onLoadFailed(AdManager manager) {
        manager.loading = false;
    }

    /** Makes the link the one to launch and records it for the request. */
    public static void openAd(AdManager manager, AdLoadRequest request, String url) {
        manager.adMap.put(request.key, url);
        manager.currentAd = url;
    }

    public static String getCurrentAd(AdManager manager) {
        return manager.currentAd;
    }

    /** Opens the current ad's link. */
    public static void launchAd(AdManager manager, Context context) {
        if (manager.currentAd == null) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(manager.currentAd))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            setErrorMsg(manager, e.getMessage());
        }
    }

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
