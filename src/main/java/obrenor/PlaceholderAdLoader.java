/*
 * Adapts the PlaceholderAd SDK to the activity-bound loader. send registers a preload task through
 * addCallback, and request schedules a load for a caller through scheduleLoad. Both end in
 * loadInActivity, which creates an ad for the request's unit id. Its listener either wraps the
 * loaded ad, reports a show with the item's source and price and calls back success, or reports
 * NO_FILL and calls back failure. Load jobs are posted to the main looper, and the returned job
 * removes the post if it has not run yet.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * The loaders behind RequestDispatcher: each load goes to the ad SDK (stubs/) for the request's
 * unit id in the resumed activity; send() preloads into the pool, request() loads for a caller.
 */
public abstract class PlaceholderAdLoader<C extends Key, T extends AdInstance<?, C>> extends AdCacheLoader.ActivityBoundLoader<C, T> {
    /**
     * One static handler for every loader instance, so every load job starts on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Wraps the loaded SDK ad for the request. */
    protected abstract T wrap(C request, PlaceholderAd ad);

    public void send(Object key, Function0<? extends C> task) {
        addCallback(key, task);
    }

    public Cancelable request(Object source, Function0<? extends C> task, boolean blocking, LoadCallback<T> cb) {
        return scheduleLoad(source, task, blocking, cb);
    }

    @Override
    public void loadInActivity(Activity activity, C request, LoadCallback<T> cb) {
        PlaceholderAd ad = new PlaceholderAd(request.getUnitId());
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdLoaded(PlaceholderAd loaded) {
                // A load cancelled while the SDK was working is dropped. The ad is destroyed and
                // no callback fires, so the caller gets neither success nor failure.
                if (isCancelled()) {
                    loaded.destroy();
                    return;
                }
                T item = wrap(request, loaded);
                reportShow(request, item.getSource(), item.getPrice(), false);
                cb.onSuccess(item);
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (isCancelled()) {
                    return;
                }
                reportError(request, new AdError2(AdErrorCode.NO_FILL, message));
                cb.onFailure();
            }
        });
        ad.load();
    }

    @Override
    public String getAdUnitId() {
        // The unit id comes from each request instead, through request.getUnitId().
        return null;
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public LoadJob startLoad(Function0<Unit> task) {
        // One Runnable reference is kept because removeCallbacks matches by identity; a second
        // method reference to task::invoke would not remove the posted one.
        Runnable run = task::invoke;
        MAIN.post(run);
        return () -> MAIN.removeCallbacks(run);
    }
}
