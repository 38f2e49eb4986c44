/*
 * Loads ad instances for a request, serving a pooled instance when one is available and otherwise
 * delegating to a subclass loader. load checks the ad switch and optionally arms a timeout on a
 * lazily created Timer. It then hands a task to startLoad, and that task checks the cancelled flag
 * before trying create and then doLoad. reportShow and reportError release the timer and send
 * tracking events. The timer, pendingTask and cancelled flag are shared between load, the timeout
 * task and cancel. The two nested classes decide whether a missing foreground activity fails the
 * load or falls back to a context.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;

import bolts.Task;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.lorvaria.mediation.core.AdSwitch;
import org.brilaria.mediation.runtime.MediationInitializer;

public abstract class AdCacheLoader<C extends Key, T extends AdInstance<?, C>> implements KeyedPool<C, T>, LoadScheduler<C, T>, ItemLoader<C, T> {
    /**
     * Volatile so the unsynchronized null check in getTimer sees writes made under the monitor;
     * releaseTimer sets it back to null so the next load builds a fresh Timer, because a cancelled
     * java.util.Timer rejects new tasks.
     */
    public volatile Timer timer;
    /**
     * Holds the job returned by startLoad so cancel can stop it; it is not cleared after the job
     * finishes.
     */
    public LoadJob pendingTask;
    /**
     * Nothing in this class sets the flag back to false, so once cancelled this loader skips every
     * later load task.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ReentrantLock lock = new ReentrantLock();
    
    public AdCacheLoader() {
        super();
    }
    
    public abstract void doLoad(C request, LoadCallback<T> cb);
    
    /**
     * Used only as a log prefix; the closing "]" is appended after the source.
     */
    public final String keyOf(C request) {
        return StringCipher.decode("")
                + request.getPlacement()
                + StringCipher.decode("")
                + request.getUnitId()
                + StringCipher.decode("")
                + request.getSource() + "]";
    }
    
    public final Timer getTimer() {
        // Lazily create the timeout timer with double-checked locking
        if (timer == null) {
            synchronized (this) {
                if (timer == null) {
                    timer = new Timer(StringCipher.decode("") + System.identityHashCode(this));
                }
            }
        }
        // Read into a local because releaseTimer on another thread may null the field after the
        // checks, in which case requireNonNull throws rather than returning null.
        Timer current = timer;
        Objects.requireNonNull(current);
        return current;
    }
    
    /**
     * Cancelling drops any pending timeout task; purge then removes cancelled tasks from the
     * queue.
     */
    public final void releaseTimer() {
        synchronized (this) {
            Timer current = timer;
            if (current != null) {
                current.cancel();
                current.purge();
            }
            timer = null;
        }
    }
    
    @Override
    public final void load(C request, LoadCallback<T> cb) {
        AdSwitch.State state = AdSwitch.getState(request.getUnitId());
        // With the switch OFF the load fails at once: no timer is armed and no task is started.
        if (state == AdSwitch.State.OFF) {
            AdLogger.INSTANCE.w(getLogTag(),
                    keyOf(request) + StringCipher.decode(""), null);
            cb.onFailure();
            reportError(request, new AdError2(AdErrorCode.AD_SWITCH_OFF, null));
            return;
        }
        // Only a non-negative timeout arms the timeout timer
        Long timeout = request.getTimeout();
        // A timeout of 5000 schedules the task after 5000 ms; null or a negative value such as -1
        // arms nothing and takes the else branch.
        Long delay = timeout != null && timeout.longValue() >= 0L ? timeout : null;
        if (delay != null) {
            AdLogger.INSTANCE.d(getLogTag(), keyOf(request)
                    + StringCipher.decode("")
                    + delay
                    + StringCipher.decode(""));
            // TimerTask runs on the Timer's own thread, so the failure handling is posted to the
            // UI thread executor.
            getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    AdCacheLoader<C, T> loader = AdCacheLoader.this;
                    // On timeout: cancel the load and report the failure on the UI thread
                    Task.call(() -> {
                        AdLogger.INSTANCE.w(loader.getLogTag(),
                                loader.keyOf(request) + StringCipher.decode(""), null);
                        // Cancelling first sets the flag, so a load task that has not yet run
                        // returns early instead of calling the callback a second time.
                        loader.cancel();
                        cb.onFailure();
                        loader.reportError(request, new AdError2(AdErrorCode.LOAD_TIMEOUT, null));
                        return Unit.INSTANCE;
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }, delay.longValue());
        } else {
            AdLogger.INSTANCE.d(getLogTag(), keyOf(request) + StringCipher.decode(""));
        }
        // The subclass's startLoad decides where and when the task runs; the returned job is kept
        // for cancel.
        pendingTask = startLoad(() -> {
            AdLogger.INSTANCE.d(getLogTag(), keyOf(request)
                    + StringCipher.decode("")
                    + getAdUnitId()
                    + StringCipher.decode(""));
            // Returns without touching cb; when the cancel came from the timeout, that path has
            // already reported the failure.
            if (isCancelled()) {
                AdLogger.INSTANCE.w(getLogTag(),
                        keyOf(request) + StringCipher.decode(""), null);
                return Unit.INSTANCE;
            }
            // A non-null result from the pool is a cache hit: it is reported with fromCache true
            // and doLoad is skipped.
            T cached = create(request);
            if (cached != null) {
                String source = cached.getSource();
                Double price = cached.getPrice();
                AdLogger.INSTANCE.d(getLogTag(), keyOf(request)
                        + StringCipher.decode("")
                        + source
                        + StringCipher.decode("")
                        + price
                        + StringCipher.decode(""));
                reportShow(request, source, price, true);
                cb.onSuccess(cached);
                return Unit.INSTANCE;
            }
            // On a miss the timer stays armed; in this class only reportShow or reportError
            // releases it.
            doLoad(request, cb);
            return Unit.INSTANCE;
        });
    }
    
    public abstract String getAdUnitId();
    
    public abstract String getLogTag();
    
    @CallSuper
    public void cancel() {
        // Fast path when already cancelled; otherwise the flag is flipped under the same lock that
        // isCancelled reads through.
        if (isCancelled()) {
            return;
        }
        Lock cancelLock = lock;
        cancelLock.lock();
        try {
            cancelled.compareAndSet(false, true);
        } finally {
            cancelLock.unlock();
        }
        AdLogger.INSTANCE.d(getLogTag(), StringCipher.decode(""));
        // May still be null if cancel runs before load has stored the job returned by startLoad.
        LoadJob job = pendingTask;
        if (job != null) {
            job.cancel();
        }
    }
    
    public boolean isCancelled() {
        Lock cancelLock = lock;
        cancelLock.lock();
        try {
            return cancelled.get();
        } finally {
            cancelLock.unlock();
        }
    }
    
    public abstract LoadJob startLoad(Function0<Unit> task);
    
    /**
     * The unitId argument is sent as the event's source field, falling back to the request's own
     * source when it is null; elapsed time is measured from the request's start time.
     */
    public final void reportShow(C request, String unitId, Double price, boolean fromCache) {
        releaseTimer();
        TrackEvent event;
        event = new LoadSuccessEvent(request.getPlacement(),
                null, request.getUnitId(),
                TimeUtils.INSTANCE.elapsedSince(request.getStartTime()),
                unitId == null ? request.getSource() : unitId, price,
                Boolean.valueOf(fromCache), null, null, null, null, null, null);
        event.send();
    }
    
    public final void reportError(C request, AdError2 error) {
        releaseTimer();
        String placement = request.getPlacement();
        String unitId = request.getUnitId();
        String source = request.getSource();
        long elapsed = TimeUtils.INSTANCE.elapsedSince(request.getStartTime());
        String code = String.valueOf(error.getErrorCode().getCode());
        // String.valueOf turns a null message into the text "null" rather than failing.
        String message = String.valueOf(error.getMessage());
        new LoadFailEvent(placement, null, unitId, elapsed, code, message, null, source, null, null, null, null, null, null)
                .send();
    }
    
    @Override
    public final boolean matches(Object request) {
        return LoadScheduler.DefaultImpls.matches(this, request);
    }
    
    @Override
    public final void addCallback(Object key, Function0<? extends C> createFn) {
        LoadScheduler.DefaultImpls.addCallback(this, key, createFn);
    }
    
    /**
     * Delegates to KeyedPool.PoolOps.acquire with the request as key; load treats null as a pool
     * miss.
     */
    @Override
    public final T create(C request) {
        return KeyedPool.PoolOps.acquire(this, request);
    }
    
    @Override
    public final T castTo(Object ad) {
        return LoadScheduler.DefaultImpls.castTo(this, ad);
    }
    
    public final LoadJob scheduleLoad(Object source, Function0<? extends C> createRequest, boolean blocking, LoadCallback<T> cb) {
        return LoadScheduler.DefaultImpls.scheduleLoad(this, source, createRequest, blocking, cb);
    }
    
    /**
     * Passes the ad to KeyedPool.PoolOps.release under the request, the counterpart of the acquire
     * in create.
     */
    public final void attach(C request, T ad) {
        KeyedPool.PoolOps.release(this, request, ad);
    }
    
    public abstract static class ActivityBoundLoader<C extends Key, T extends AdInstance<?, C>> extends AdCacheLoader<C, T> {
        
        public ActivityBoundLoader() {
            super();
        }
        
        @Override
        public final void doLoad(C request, LoadCallback<T> cb) {
            // Without a current activity the load fails, and the error event is sent before the
            // callback, the reverse of the order used in load's switch-off path.
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                AdLogger.INSTANCE.w(getLogTag(),
                        keyOf(request) + StringCipher.decode(""), null);
                reportError(request, new AdError2(AdErrorCode.NO_ACTIVITY, null));
                cb.onFailure();
                return;
            }
            loadInActivity(activity, request, cb);
        }
        
        public abstract void loadInActivity(Activity activity, C request, LoadCallback<T> cb);
    }
    
    public abstract static class ContextBoundLoader<C extends Key, T extends AdInstance<?, C>> extends AdCacheLoader<C, T> {
        
        public ContextBoundLoader() {
            super();
        }
        
        @Override
        public final void doLoad(C request, LoadCallback<T> cb) {
            // Never fails for lack of an activity: it uses the current activity when there is one,
            // otherwise the context from MediationInitializer.
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                AdLogger.INSTANCE.w(getLogTag(),
                        keyOf(request) + StringCipher.decode(""), null);
                // Without a foreground activity, fall back to the application context
                loadInContext(MediationInitializer.instance.getContext2(), request, cb);
            } else {
                loadInContext(activity, request, cb);
            }
        }
        
        public abstract void loadInContext(Context context, C request, LoadCallback<T> cb);
    }
}
