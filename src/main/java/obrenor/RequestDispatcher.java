package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RequestDispatcher {
    public static final RequestDispatcher INSTANCE = new RequestDispatcher();

    public static void loadWithDefaults(final RequestDispatcher dispatcher, final Object adBuilder,
                                        final String apps, final String placement,
                                        final MediationConfigResult config, final Long adRequest,
                                        final int index, final Object other) {
        dispatcher.loadWithConfig(adBuilder, apps, placement, (index & 8) != 0 ? null : config,
                (index & 16) != 0 ? null : adRequest);
    }

    public final Cancelable requestAdConfig(final Object adRequest, final String s, final String s0,
                                            final Long create, final boolean get,
                                            final Function1<? super AdFailure, Unit> apply,
                                            final Function0<Unit> invoke) {
        LogUtil.checkNotNullParameter(adRequest, StringTable.of(""));
        LogUtil.checkNotNullParameter(s, StringTable.of(""));
        LogUtil.checkNotNullParameter(s0, StringTable.of(""));
        LogUtil.checkNotNullParameter(apply, StringTable.of(""));
        LogUtil.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdConfigBuilder().request(adRequest, new FetchTask(s, s0, create),
                get, new StatusCallback(apply, invoke));
    }

    public final void loadSlot(final Object apps, final String s, final String s0, final Long set) {
        LogUtil.checkNotNullParameter(apps, StringTable.of(""));
        LogUtil.checkNotNullParameter(s, StringTable.of(""));
        LogUtil.checkNotNullParameter(s0, StringTable.of(""));
        new AdRequestBuilder().send(apps, new WriteTask(s, s0, set));
    }

    public final Cancelable readSlot(final Object adRequest, final String s, final String s0,
                                     final Long copy, final boolean get,
                                     final Function1<? super AdError, Unit> apply,
                                     final Function0<Unit> invoke) {
        LogUtil.checkNotNullParameter(adRequest, StringTable.of(""));
        LogUtil.checkNotNullParameter(s, StringTable.of(""));
        LogUtil.checkNotNullParameter(s0, StringTable.of(""));
        LogUtil.checkNotNullParameter(apply, StringTable.of(""));
        LogUtil.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdRequestBuilder().request(adRequest, new ReadTask(s, s0, copy),
                get, new ErrorCallback(apply, invoke));
    }

    public final void loadWithConfig(final Object request, final String apps, final String placement,
                                     final MediationConfigResult config, final Long startSync) {
        LogUtil.checkNotNullParameter(request, StringTable.of(""));
        LogUtil.checkNotNullParameter(apps, StringTable.of(""));
        LogUtil.checkNotNullParameter(placement, StringTable.of(""));
        new AdLoaderBuilder().send(request, new SyncTask(apps, placement, config, startSync));
    }

    public final void dispatchSlot(final Object request, final AdSlot slot, final String starter,
                                   final String activity, final Long context) {
        LogUtil.checkNotNullParameter(request, StringTable.of(""));
        LogUtil.checkNotNullParameter(slot, StringTable.of(""));
        LogUtil.checkNotNullParameter(starter, StringTable.of(""));
        LogUtil.checkNotNullParameter(activity, StringTable.of(""));
        new AdCacheBuilder().send(request, new PageTask(slot, starter, activity, context));
    }

    public final void reloadSlot(final Object adRequest, final String s, final String s0, final Long copy) {
        LogUtil.checkNotNullParameter(adRequest, StringTable.of(""));
        LogUtil.checkNotNullParameter(s, StringTable.of(""));
        LogUtil.checkNotNullParameter(s0, StringTable.of(""));
        new AdConfigBuilder().send(adRequest, new ReloadTask(s, s0, copy));
    }

    public final Cancelable prefetchSlot(final Object adBuilder, final AdSlot adSlot,
                                         final String apps, final String placement, final Long context,
                                         final boolean bid,
                                         final Function1<? super Response<AdResponse>, Unit> apply,
                                         final Function0<Unit> invoke) {
        LogUtil.checkNotNullParameter(adBuilder, StringTable.of(""));
        LogUtil.checkNotNullParameter(adSlot, StringTable.of(""));
        LogUtil.checkNotNullParameter(apps, StringTable.of(""));
        LogUtil.checkNotNullParameter(placement, StringTable.of(""));
        LogUtil.checkNotNullParameter(apply, StringTable.of(""));
        LogUtil.checkNotNullParameter(invoke, StringTable.of(""));
        return new AdCacheBuilder().request(adBuilder, new PrefetchTask(adSlot, apps, placement, context),
                bid, new AdResponseCallback(apply, invoke));
    }
}
