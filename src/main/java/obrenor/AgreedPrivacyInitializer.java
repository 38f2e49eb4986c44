/*
 * Runs the app's startup work once the user has accepted the privacy terms, along two paths:
 * onPrivacyAgreed for acceptance during this session and onAgreedCreate for a process started
 * after earlier acceptance. Both paths set the static agreed flag, start the shared services, and
 * use initCoreSdk, initAppOnCreate and initWakeUp for app-level setup. AppBootstrap, held in
 * helper, supplies plugin, router and main-process checks. Heavier work goes to IO-dispatcher
 * coroutines: OnAsyncInit waits three seconds before it runs, while OnCreateInit starts at once
 * and only in the main process.
 */
package obrenor;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;
import android.os.Bundle;

import com.photo.edit.free.CameraApp;
import com.photo.edit.free.wakeup.MyWakeActivity;
import com.photo.edit.free.wakeup.MyWakeProvider;
import com.photo.edit.free.wakeup.MyWakeUpService;
import com.sdk.plus.WusManager;

import org.hera.crash.ndk.ANRCapture;

public final class AgreedPrivacyInitializer {
    /**
     * Static holder whose isAgreed reads the same static flag, so callers can query it through an
     * object.
     */
    public static final AgreementHolder holder = new AgreementHolder(null);
    /**
     * Set true by both agreed paths and never reset in this class, so it records that one of them
     * has run in this process.
     */
    public static boolean agreed = false;
    public final AppBootstrap helper = new AppBootstrap();
    /**
     * Created by initAsync on first use and reused afterwards, so repeated calls launch onto one
     * IO scope.
     */
    public CoroutineScope initScope;

    /**
     * Static accessor that the inner coroutine uses to reach the outer instance's helper.
     */
    public static final AppBootstrap getHelper(AgreedPrivacyInitializer initializer) {
        return initializer.helper;
    }

    /**
     * Reads consent from FeatureFlags2, not from the agreed field; it is passed to the ad config
     * as its agreed check, so ads follow the stored consent.
     */
    public static final boolean isPrivacyAgreed() {
        return FeatureFlags2.isAgreed();
    }

    public static final boolean isAgreed() {
        return agreed;
    }

    /**
     * Forwards every event from EventDispatcher to AppContext.logEvent with the event id and
     * bundle unchanged.
     */
    public static final void dispatchActivityEvent(int i, Bundle bundle) {
        AppContext.logEvent(StringTable.get(""), i, bundle);
    }

    /**
     * Callback that initCoreSdk registers with ResultDispatcher; it ignores the result.
     */
    public static final void onResult(boolean b) {
    }

    public static final class AgreementHolder {
        public AgreementHolder() {
        }

        public final boolean isAgreed() {
            return AgreedPrivacyInitializer.isAgreed();
        }

        /**
         * Overload that takes the Kotlin default-constructor marker and just delegates to the
         * no-argument constructor.
         */
        public AgreementHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Runs StartupTask synchronously on the calling thread.
     */
    public final void initStatistics(Application application) {
        new StartupTask().run(application);
    }

    public final void initAppOnCreate(Application application) {
        // The ad SDK is configured first, with debug off and a timeout value of 30, then activity
        // events are routed, and statistics start last.
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAgreedCheck(AgreedPrivacyInitializer::isPrivacyAgreed);
        builder.setDebug(false);
        builder.setTimeout(30);
        AdUtils.init(application, builder.build());
        EventDispatcher.register(AgreedPrivacyInitializer::dispatchActivityEvent);
        // In non-debug builds, ConfigProvider gets a listener whose start and stop callbacks do
        // nothing.
        if (false == AppContext.getDEBUG()) {
            ConfigProvider.instance.setListener(new ConfigProvider.Listener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }
            });
        }
        initStatistics(application);
    }

    /**
     * Launches OnAsyncInit without waiting for it, so this returns before the deferred work runs.
     */
    public final void initAsync(Application application) {
        CoroutineScope coroutineScope = this.initScope;
        CoroutineScope scope = coroutineScope != null ? coroutineScope : CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.initScope = scope;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnAsyncInit(application, null));
    }

    // Deferred startup work, run after a short delay on the init scope.
    @DebugMetadata(c = "com.photo.edit.free.AppSdkAgreedPrivacyInit$onAsyncInit$2", f = "AppSdkAgreedPrivacyInit.kt", l = {172}, m = "invokeSuspend")
    private final class OnAsyncInit extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final Application $application;
        // Coroutine state: 0 before the delay, 1 after resuming from it; any other value throws.
        public int label;

        OnAsyncInit(Application application, Continuation<? super OnAsyncInit> $completion) {
            super(2, (Continuation) $completion);
            this.$application = application;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new OnAsyncInit(this.$application, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((OnAsyncInit) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            Object c = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int i = this.label;
            // On the first call, label becomes 1 and delay(3000) normally suspends and returns the
            // marker; the resumed call enters with label 1 and falls through to the work. If delay
            // returns without suspending, the work runs in the same call.
            if (i == 0) {
                ResultKt.throwOnFailure($result);
                this.label = 1;
                if (DelayKt.delay(3000, this) == c) {
                    return c;
                }
            } else if (i == 1) {
                ResultKt.throwOnFailure($result);
            } else {
                throw new IllegalStateException(StringTable.get(""));
            }
            // Runs after the three-second delay on the IO dispatcher, outside the synchronous
            // startup path.
            AppStateHolder.instance.refresh();
            AgreedPrivacyInitializer.getHelper(AgreedPrivacyInitializer.this).initPlugins(this.$application);
            SplashHelper.prepare(this.$application);
            ModuleRegistry.get(this.$application).attach(this.$application);
            ImageCache.preload();
            ActivityTracker2.register(this.$application);
            WebEnv.init(this.$application.getApplicationContext());
            ProcessMonitor.instance.get().init(this.$application);
            PluginLoader.load(this.$application);
            // The resident notification is either preloaded or stopped, following the stored
            // preference.
            if (CameraPrefs.getInstance().isResidentNotificationEnabled()) {
                ResidentNotifier.preload();
            } else {
                ResidentNotifier.stop();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Registers the wake-up activity, service and provider with WusManager before calling init,
     * and returns early when AppContext.getDEBUG() is false.
     */
    public final void initWakeUp(Application application) {
        if (!AppContext.getDEBUG()) {
            return;
        }
        WusManager.getInstance().registerUserActivity(MyWakeActivity.class);
        WusManager.getInstance().registerUserService(MyWakeUpService.class);
        WusManager.getInstance().registerProvider(MyWakeProvider.class);
        // Any exception from init is swallowed; registerWakeTime is then left unchanged.
        try {
            WusManager.getInstance().init(application);
            CameraApp.registerWakeTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    /**
     * Full startup for a user who has just accepted: it loads resources for the current app
     * version, starts the config provider with 10000, and then starts the shared services.
     * initAsync comes last, so the delayed work is scheduled only after all synchronous setup.
     */
    public final void onPrivacyAgreed(Application application) {
        agreed = true;
        ResourceManager.set(CameraApp.Companion.getVersion());
        ResourceManager.init();
        ConfigProvider.instance.init(10000);
        ExecutorInit.init(application);
        ServiceInitializer.init(application);
        ANRCapture.nativeInit();
        FlagChecker.check();
        SdkStarter.init();
        PrivacyShield.INSTANCE.initShield(application);
        DeepLinkNavigator.instance.setNavigationObject(NavConfig.instance.getNavigationObject());
        initCoreSdk(application);
        CameraApp.Companion.start();
        this.helper.init(application);
        initAppOnCreate(application);
        initWakeUp(application);
        LockCleaner.cleanStaleLocks(StringTable.get(""));
        this.helper.initRouter(application);
        FeatureSetHub.init();
        initAsync(application);
    }

    /**
     * Startup for a process started after consent: shared services run in every process, app-level
     * setup runs only where helper.isMainProcess() is true, and AppStateHolder is refreshed in
     * every process.
     */
    public final void onAgreedCreate(Application application) {
        agreed = true;
        ExecutorInit.init(application);
        ServiceInitializer.init(application);
        ANRCapture.nativeInit();
        FlagChecker.check();
        SdkStarter.init();
        LockCleaner.cleanStaleLocks(StringTable.get(""));
        PrivacyShield.INSTANCE.initShield(application);
        boolean isMain = this.helper.isMainProcess();
        if (isMain) {
            this.helper.initPlugins(application);
            initCoreSdk(application);
            this.helper.init(application);
            ActivityTracker2.register(application);
            WebEnv.init(application.getApplicationContext());
            ImageCache.preload();
            initAppOnCreate(application);
            initWakeUp(application);
            DeepLinkNavigator.instance.setNavigationObject(NavConfig.instance.getNavigationObject());
        }
        AppStateHolder.instance.refresh();
        // The rest is skipped in the process named by the package name plus a suffix.
        if (!Intrinsics.areEqual(AppContext.getName(), Intrinsics.stringPlus(application.getPackageName(), StringTable.get("")))) {
            if (isMain) {
                // Uses a new IO scope that is not stored in initScope, so this launch is
                // independent of initAsync's scope.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCreateInit(application, null));
            }
        }
    }

    /**
     * Called from both agreed paths; it initialises ResultDispatcher and then registers onResult
     * as its callback.
     */
    public final void initCoreSdk(Application application) {
        ResultDispatcher.init(application);
        ResultDispatcher.setCallback(AgreedPrivacyInitializer::onResult);
    }
}
