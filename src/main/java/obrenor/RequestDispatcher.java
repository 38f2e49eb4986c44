/*
 * Shared through INSTANCE, it turns ad calls into work for builder objects. Each method except
 * loadWithDefaults null-checks its required arguments, wraps the rest in a zero-argument task that
 * builds its result object when invoked, and hands that task to a new builder. Methods taking
 * callbacks go through request and return its Cancelable, while the others go through send and
 * return nothing.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RequestDispatcher {
    public static final RequestDispatcher INSTANCE = new RequestDispatcher();

    /**
     * Fills in defaults by bit mask, then delegates to loadWithConfig. Bit 8 of index replaces
     * config with null and bit 16 replaces adRequest with null. With index 24 both become null;
     * with index 8 only config does, and adRequest passes through unchanged.
     */
    public static void loadWithDefaults(final RequestDispatcher dispatcher, final Object adBuilder,
                                        final String apps, final String placement,
                                        final MediationConfigResult config, final Long adRequest,
                                        final int index, final Object other) {
        dispatcher.loadWithConfig(adBuilder, apps, placement, (index & 8) != 0 ? null : config,
                (index & 16) != 0 ? null : adRequest);
    }

    /**
     * Pairs a FetchTask with a StatusCallback on AdConfigBuilder.request. apply receives the
     * AdFailure result on success and invoke runs on failure. create is not checked and may be
     * null.
     */
    public final Cancelable requestAdConfig(final Object adRequest, final String s, final String s0,
                                            final Long create, final boolean get,
                                            final Function1<? super AdFailure, Unit> apply,
                                            final Function0<Unit> invoke) {
        // These checks throw before any task or builder exists, so a null argument means nothing
        // is sent.
        Intrinsics.checkNotNullParameter(adRequest, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s0, StringTable.of(""));
        Intrinsics.checkNotNullParameter(apply, StringTable.of(""));
        Intrinsics.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdConfigBuilder().request(adRequest, new FetchTask(s, s0, create),
                get, new StatusCallback(apply, invoke));
    }

    /**
     * A WriteTask goes to AdRequestBuilder.send, and no handle is returned for cancelling.
     */
    public final void loadSlot(final Object apps, final String s, final String s0, final Long set) {
        Intrinsics.checkNotNullParameter(apps, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s0, StringTable.of(""));
        new AdRequestBuilder().send(apps, new WriteTask(s, s0, set));
    }

    /**
     * Same flow as requestAdConfig, but on AdRequestBuilder with a ReadTask, and results arrive as
     * AdError through an ErrorCallback.
     */
    public final Cancelable readSlot(final Object adRequest, final String s, final String s0,
                                     final Long copy, final boolean get,
                                     final Function1<? super AdError, Unit> apply,
                                     final Function0<Unit> invoke) {
        Intrinsics.checkNotNullParameter(adRequest, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s0, StringTable.of(""));
        Intrinsics.checkNotNullParameter(apply, StringTable.of(""));
        Intrinsics.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdRequestBuilder().request(adRequest, new ReadTask(s, s0, copy),
                get, new ErrorCallback(apply, invoke));
    }

    /**
     * config and startSync may be null and go into the SyncTask exactly as given.
     */
    public final void loadWithConfig(final Object request, final String apps, final String placement,
                                     final MediationConfigResult config, final Long startSync) {
        Intrinsics.checkNotNullParameter(request, StringTable.of(""));
        Intrinsics.checkNotNullParameter(apps, StringTable.of(""));
        Intrinsics.checkNotNullParameter(placement, StringTable.of(""));
        new AdLoaderBuilder().send(request, new SyncTask(apps, placement, config, startSync));
    }

    /**
     * context is the only argument left unchecked and may be null.
     */
    public final void dispatchSlot(final Object request, final AdSlot slot, final String starter,
                                   final String activity, final Long context) {
        Intrinsics.checkNotNullParameter(request, StringTable.of(""));
        Intrinsics.checkNotNullParameter(slot, StringTable.of(""));
        Intrinsics.checkNotNullParameter(starter, StringTable.of(""));
        Intrinsics.checkNotNullParameter(activity, StringTable.of(""));
        new AdCacheBuilder().send(request, new PageTask(slot, starter, activity, context));
    }

    /**
     * Uses AdConfigBuilder like requestAdConfig, but through send, with a ReloadTask and no
     * callbacks.
     */
    public final void reloadSlot(final Object adRequest, final String s, final String s0, final Long copy) {
        Intrinsics.checkNotNullParameter(adRequest, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s, StringTable.of(""));
        Intrinsics.checkNotNullParameter(s0, StringTable.of(""));
        new AdConfigBuilder().send(adRequest, new ReloadTask(s, s0, copy));
    }

    /**
     * The only method whose success callback takes a Response wrapper. The PrefetchTask carries
     * adSlot so that each built AdResponse refers to it, and bid reaches request unchanged.
     */
    public final Cancelable prefetchSlot(final Object adBuilder, final AdSlot adSlot,
                                         final String apps, final String placement, final Long context,
                                         final boolean bid,
                                         final Function1<? super Response<AdResponse>, Unit> apply,
                                         final Function0<Unit> invoke) {
        Intrinsics.checkNotNullParameter(adBuilder, StringTable.of(""));
        Intrinsics.checkNotNullParameter(adSlot, StringTable.of(""));
        Intrinsics.checkNotNullParameter(apps, StringTable.of(""));
        Intrinsics.checkNotNullParameter(placement, StringTable.of(""));
        Intrinsics.checkNotNullParameter(apply, StringTable.of(""));
        Intrinsics.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdCacheBuilder().request(adBuilder, new PrefetchTask(adSlot, apps, placement, context),
                bid, new AdResponseCallback(apply, invoke));
    }
}
