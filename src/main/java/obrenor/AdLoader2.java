package obrenor;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * Full-screen ads by position (the launch ad at 107, the confirm dialog's at 110, the result
 * pages' ads). A position's ad is loaded once and kept until shown; showing one that is not
 * loaded yet loads it and shows it when it arrives.
 */
public class AdLoader2 {
    /** Loaded ads waiting to be shown, by position. */
    static final Map<Integer, PlaceholderAd> READY = new HashMap<>();

    /** Ads this helper loaded for its page. */
    private final Map<Integer, PlaceholderAd> pageAds = new HashMap<>();

    /** The launch ad: loaded and shown over the starting activity. */
    public static void onFirstLaunch(Activity activity, int position) {
        showAd(activity, position);
    }

    /** Shows the position's ad, loading it first when none is waiting. */
    public static void showAd(Activity activity, int position) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PlaceholderAd ready = READY.remove(position);
        if (ready != null && ready.isLoaded()) {
            ready.show(activity);
            return;
        }
        load(position, true, activity);
    }

    /** Loads the position's ad for this page; with showNow it is shown as soon as it loads. */
    public void loadPage(Activity activity, int position, boolean showNow) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        pageAds.put(position, load(position, showNow, activity));
    }

    /** Drops the ads this helper loaded, shown or not. */
    public void destroy(Activity activity) {
        for (Map.Entry<Integer, PlaceholderAd> entry : pageAds.entrySet()) {
            if (READY.get(entry.getKey()) == entry.getValue()) {
                READY.remove(entry.getKey());
            }
            entry.getValue().destroy();
        }
        pageAds.clear();
    }

    private static PlaceholderAd load(int position, boolean showNow, Activity activity) {
        PlaceholderAd ad = new PlaceholderAd(String.valueOf(position));
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdLoaded(PlaceholderAd loaded) {
                if (showNow) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    loaded.show(activity);
                } else {
                    READY.put(position, loaded);
                }
            }
        });
        ad.load();
        return ad;
    }
}
