/*
 * Runs the main-process startup work that onAgreedCreate hands to an IO coroutine. It starts the
 * app companion, attaches modules, prepares the splash, starts process monitoring, sets the
 * resident notification from the preference, calls ToastManager with false and loads plugins. The
 * body never suspends, so all of this happens in one invokeSuspend call.
 */
package obrenor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.app.Application;

import com.photo.edit.free.CameraApp;

@DebugMetadata(c = "com.photo.edit.free.AppSdkAgreedPrivacyInit$onCreateInit$1", f = "AppSdkAgreedPrivacyInit.kt", l = {}, m = "invokeSuspend")
public final class OnCreateInit extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Application $application;
    // Only 0 is valid. Because the body never suspends, a call with any other label throws.
    public int label;

    public OnCreateInit(Application application, Continuation<? super OnCreateInit> $completion) {
        super(2, (Continuation) $completion);
        this.$application = application;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnCreateInit(this.$application, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a fresh instance through create and runs it, so runs never share a
        // label.
        return ((OnCreateInit) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            ResultKt.throwOnFailure($result);
            CameraApp.Companion.start();
            ModuleRegistry.get(this.$application).attach(this.$application);
            SplashHelper.prepare(this.$application);
            ProcessMonitor.instance.get().init(this.$application);
            // As on the delayed path in AgreedPrivacyInitializer, the notification is either
            // preloaded or stopped, depending on the stored preference.
            if (CameraPrefs.getInstance().isResidentNotificationEnabled()) {
                ResidentNotifier.preload();
            } else {
                ResidentNotifier.stop();
            }
            ToastManager.instance.show(false);
            PluginLoader.load(this.$application);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(StringTable.get(""));
    }
}
