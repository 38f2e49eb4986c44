/*
 * Parses an ad strategy from JSON with a native method, making sure ReLinker has loaded the native
 * library "hulk" first. The static entry points delegate to Companion. prepare only starts the
 * load, parseStrategyUntilSoLoaded parses through callbacks, and suspendParseStrategyUntilSoLoaded
 * wraps those callbacks in a cancellable coroutine. Shared state is a LoadState guarded by
 * sSoLoadStateLock and a listener list guarded by sLoadListenersLock. loadSoLibrary moves the
 * state from NONE to LOADING, and the ReLinker listener sets SUCCESS or FAILURE and drains the
 * list.
 */
package trade.hulk2.strategy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CancellableContinuationImpl;

import android.content.Context;

import androidx.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import trade.hulk2.strategy.StrategyParser.Companion.LoadState;

@Keep
public final class StrategyParser {
    public static final String TAG = "StrategyParser";

    public static final Companion Companion = new Companion(null);

    /**
     * Read and written through getSoLoadState and setSoLoadState, which both take
     * sSoLoadStateLock.
     */
    public static volatile LoadState sSoLoadState = LoadState.NONE;
    /**
     * This lock is reentrant, so loadSoLibrary can hold it while calling getSoLoadState,
     * setSoLoadState and itself.
     */
    public static final ReentrantLock sSoLoadStateLock = new ReentrantLock();
    /**
     * Listeners waiting for the current load. The list is created on first access, but additions
     * and drains still take sLoadListenersLock.
     */
    public static final Lazy<ArrayList<ReLinker.LoadListener>> sLoadListeners$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            StrategyParser$1.INSTANCE);
    /**
     * Held while queued listeners are notified, so every queued callback, including the native
     * parse, runs inside this lock.
     */
    public static final ReentrantLock sLoadListenersLock = new ReentrantLock();

    /**
     * Implemented in the native library. Calling it before that library is loaded fails with
     * UnsatisfiedLinkError.
     */
    public static final native Strategy parseStrategy(String json, String adPosId);

    public static final void parseStrategyUntilSoLoaded(Context context, String json, String adPosId, Function1<? super Strategy, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure){
        Companion.parseStrategyWhenLoaded(context,json,adPosId,onSuccess,onFailure);
    }

    public static final void prepare(Context context) {
        Companion.preload(context);
    }

    /**
     * Follows the Kotlin suspend calling convention: it returns either the Strategy or the
     * COROUTINE_SUSPENDED marker.
     */
    public static final Object suspendParseStrategyUntilSoLoaded(Context context, String str, String str2, Continuation<? super Strategy> continuation) {
        return Companion.awaitParseStrategy(context, str, str2, continuation);
    }

    public static final class Companion {
        static {
            // Registers the reflective reference to the lazily created listener list
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                    "sLoadListeners", "getSLoadListeners()Ljava/util/List;"));
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        //region parseStrategy when so loaded
        public final void parseStrategyWhenLoaded(final Context context, final String json, final String adPosId, final Function1<? super Strategy, Unit> onSuccess, final Function1<? super Throwable, Unit> onFailure){
            // Parsing is deferred. If the library is already loaded, the listener runs on this
            // thread before the method returns. Otherwise it runs later from the ReLinker load
            // callback.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(adPosId, "adPosId");
            Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
            Intrinsics.checkNotNullParameter(onFailure, "onFailure");
            loadSoLibrary(context, new StrategyParser$Companion$3(json, adPosId, onSuccess, onFailure));
        }

        /**
         * Calls the native method with no load check. Through the listener it is only reached
         * after a successful load.
         */
        public final Strategy parseJsonStrategy(String json, String adPosId) {
            return StrategyParser.parseStrategy(json,adPosId);
        }

        /**
         * Acts on the state under sSoLoadStateLock. LOADING queues the listener, NONE queues it
         * and starts a ReLinker load, SUCCESS notifies it, and FAILURE resets to NONE and retries.
         * A null listener only triggers loading. Example: three calls made before the load
         * finishes give one ReLinker load and three queued listeners.
         */
        public final void loadSoLibrary(Context context, ReLinker.LoadListener listener) {
            // Set inside the lock but acted on after it, so an immediate parse runs without
            // holding sSoLoadStateLock.
            boolean notifyNow = false;
            Lock stateLock = sSoLoadStateLock;
            stateLock.lock();
            try {
            switch (getSoLoadState()) {
                case LOADING:
                    if (listener != null) {
                        Lock l = sLoadListenersLock;
                        l.lock();
                        try {
                            Companion.getLoadListeners().add(listener);
                        } finally {
                            l.unlock();
                        }
                    }
                    break;
                case NONE:
                    // Marking LOADING before calling ReLinker makes other callers, who wait on the
                    // state lock, queue instead of starting a second load.
                    setSoLoadState(LoadState.LOADING);
                    if (listener != null) {
                        Lock l = sLoadListenersLock;
                        l.lock();
                        try {
                            // The listener is queued before the load starts, so a load that
                            // completes at once still finds it in the list.
                            Companion.getLoadListeners().add(listener);
                        } finally {
                            l.unlock();
                        }
                    }
                    ReLinker.loadLibrary(context, "hulk",
                            new StrategyParser$Companion$4());
                    break;
                case SUCCESS:
                    notifyNow = listener != null;
                    break;
                case FAILURE:
                    // A failed load is reset and tried again
                    setSoLoadState(LoadState.NONE);
                    // The recursion goes one level deep only. The state is now NONE, so the inner
                    // call takes the NONE branch while this thread still holds the reentrant lock.
                    loadSoLibrary(context, listener);
                    break;
            }
            } finally {
                stateLock.unlock();
            }
            // listener is non-null here, because notifyNow is true only for a non-null listener.
            if (notifyNow)
                listener.success();
        }

        /**
         * Because of the lock, a state change from the ReLinker callback waits until any caller
         * inside loadSoLibrary has finished its check and action.
         */
        public final void setSoLoadState(LoadState soLoadState) {
            final Lock l = sSoLoadStateLock;
            l.lock();
            try {
                Companion companion = Companion;
                sSoLoadState = soLoadState;
                Unit unit = Unit.INSTANCE;
            } finally {
                l.unlock();
            }
        }



        /**
         * Returns the shared list itself, so every add, iteration and removal is done under
         * sLoadListenersLock.
         */
        public final List<ReLinker.LoadListener> getLoadListeners() {
            return sLoadListeners$delegate.getValue();
        }
        //endregion


        //region parseStrategy until so loaded
        public final void preload(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Passing null starts the load if needed and queues nothing. A FAILURE state is
            // retried from here too.
            loadSoLibrary(context, null);
        }

        public final LoadState getSoLoadState() {
            Lock l = sSoLoadStateLock;
            l.lock();
            try {
                return sSoLoadState;
            } finally {
                l.unlock();
            }
        }

        public final Object awaitParseStrategy(final Context context, final String json, final String adPosId, Continuation<? super Strategy> continuation) {
            // Wraps the caller's intercepted continuation, so resuming goes back through its
            // dispatcher.
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cancellableContinuation.initCancellability();
            // If the library is already loaded, the callbacks may resume during this call, and
            // getResult then returns the strategy without suspending.
            Companion.parseStrategyWhenLoaded(context, json, adPosId, new StrategyParser$Companion$1(cancellableContinuation), new StrategyParser$Companion$2(cancellableContinuation));
            Object result = cancellableContinuation.getResult();
            // The marker means the result arrives later through resumeWith from one of the two
            // callbacks.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            return result;
        }
        //endregion

        public enum LoadState{
            /**
             * Initial state, and also the state a failed load is reset to before a retry.
             */
            NONE,
            /**
             * A ReLinker load is in progress, so new listeners wait in the queue.
             */
            LOADING,
            /**
             * Final once reached: new listeners are notified at once.
             */
            SUCCESS,
            /**
             * Not final: the next loadSoLibrary call starts a new attempt.
             */
            FAILURE
        }

    }

}
