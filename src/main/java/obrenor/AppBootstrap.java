/*
 * Collects the application's start-up steps. init registers a scheduler callback and a bundle
 * listener, then starts the core service with cache options whose enabled flag comes from the
 * runtime mode. Separate methods set up plugins, routing, services, statistics and adapters, each
 * passing the application or decoded strings to a hub or registry. From API 28, initWebViewData
 * gives a secondary process its own WebView data directory suffix and then clears a lock file
 * another process still holds. cachedFlag is the only state and memoizes the runtime-mode check.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

public final class AppBootstrap {
    /**
     * Memoized result of isFlagSet; null until first computed, after which RuntimeMode is not
     * queried again. Being public, it can be reset to null to force a fresh read.
     */
    public Boolean cachedFlag;
    
    
    public void
    registerCallback()
    {

        // The anonymous Callback overrides nothing, so scheduling relies entirely on the
        // interface's default behaviour.
        TaskScheduler.schedule(new TaskScheduler.Callback() {
        });

    }

    public void 
    initWebViewData(Context context)
    {
        Intrinsics.checkNotNull(context, Str.decode(""));

        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28, so
        // older devices skip both the suffix and the lock cleanup.
        if (Build.VERSION.SDK_INT < 28) return;

        String processName = Application.getProcessName();
        String appName = context.getPackageName();

        String suffix = "";

        // Only a process whose name differs from the package name gets a suffix; the main process
        // keeps an empty suffix, so cleanStaleLocks checks the unsuffixed directory.
        if (!Intrinsics.areEqual(appName, processName)) {

            String packageName;
            // Falls back to the package name when the process name is empty, so the name joined
            // into the suffix is never empty.
            if (TextUtils.isEmpty(processName)) {
                packageName = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, Str.decode(""));
            } else {
                Intrinsics.checkNotNullExpressionValue(processName, Str.decode(""));
                packageName = processName;
            }

            // Must run before any WebView is created in this process, and it separates this
            // process's WebView data from the other processes of the app.
            WebView.setDataDirectorySuffix(processName);

            // The suffix is a decoded prefix joined to the chosen name; cleanStaleLocks appends it
            // to the data directory path, so the lock file it checks is the one in this process's
            // directory.
            suffix = Intrinsics.stringPlus(Str.decode(""), packageName);
        }

        cleanStaleLocks(context, suffix);
    }

    
    public void
    init(Application application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        // Both registrations happen before initCore, so they are in place by the time the service
        // is launched.
        registerCallback();
        registerBundleListener();

        initCore(application);
    }

    public void
    ensureFile(File file, boolean deleted)
    {
        // Any exception from createNewFile is swallowed, leaving the file absent without any
        // signal to the caller.
        try {
            // Recreate the file once it has been deleted
            if (deleted && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
    }

    public void
    registerBundleListener()
    {
       // Both callbacks forward only the event id and bundle to ResultDispatcher; the type
       // argument of onTypedResult is checked for null but otherwise dropped.
       CallbackHub.register(new CallbackHub.BundleCallback() {
            @Override
            public void onResult(int eventId, Bundle data) {
                Intrinsics.checkNotNull(data, Str.decode("Ax9XMQEE"));

                ResultDispatcher.dispatch(eventId, data);
            }

            @Override
            public void onTypedResult(String type, int eventId, Bundle data) {
                Intrinsics.checkNotNull(type, Str.decode("Eg=="));
                Intrinsics.checkNotNull(data, Str.decode("Ax9XMQEE"));

                ResultDispatcher.dispatch(eventId, data);
            }
        });
    }

    public void
    initPlugins(Application application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        PluginLoader.install(application, new PluginListener());
    }

    public void
    initRouter(Application application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        RouterHub.setup(application, RouterService.class);
    }

    public void
    initServices(Application application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        ServiceHub.bind(application, ContentService.class);
        ServiceHub.start(ServiceTarget.CONNECT);
        ServiceHub.launch(BackgroundService.class);
    }

    public void
    initStats(HostApplication application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        // Thirteen decoded strings are passed in positional order; prepare and then apply follow,
        // so both run after the configuration is set.
        StatsConfig.INSTANCE.configure(
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode(""),
            Str.decode("")
        );

        StatsConfig.INSTANCE.prepare(application);

        StatsConfig.INSTANCE.apply(application);

        // The listener supplies decoded strings for key, tag, value and type, null for default and
        // fallback, and a new empty list on every getItems call.
        StatsConfig.INSTANCE.setListener(new StringListSource() {
            @Override
            public String getKey() {
                return Str.decode("");
            }

            @Override
            public String getTag() {
                return Str.decode("");
            }

            @Override
            public String getValue() {
                return Str.decode("");
            }

            @Override
            public String getType() {
                return Str.decode("");
            }

            @Override
            public String getDefault() {
                return null;
            }

            @Override
            public String getFallback() {
                return null;
            }

            
            @Override
            public List<String> getItems() {
                return new ArrayList<>();
            }
        });
    }

    public boolean
    isMainProcess()
    {
        // True only when the current process name equals the decoded expected name.
        return Intrinsics.areEqual(AppContext.getName(), Str.decode(""));
    }

    @TargetApi(28)
    public void 
    cleanStaleLocks(Context context, String suffix)
    {
        // The suffix is concatenated directly onto the decoded subdirectory name, so data dir plus
        // sub plus suffix s gives the path data/subs with no separator before s.
        String dir = context.getDataDir().getAbsolutePath() + File.separator + Str.decode("");
        dir += suffix;

        File file = new File(dir, Str.decode(""));
        // Nothing to clean when the lock file is absent.
        if (!file.exists()) return;

        try {
            RandomAccessFile accessFile = new RandomAccessFile(file, Str.decode(""));

            FileChannel channel = accessFile.getChannel();

            // tryLock does not block: it returns null when another process holds an overlapping
            // lock. Acquiring the lock means no one else holds it, so it is released at once and
            // the file stays.
            FileLock lock = channel.tryLock();

            if (lock != null) {
                lock.close();
            } else {
                // Lock is held elsewhere: delete the file and recreate it
                boolean deleted = file.delete();
                ensureFile(file, deleted);
            }
        } catch (Exception e) {
            // On any failure, including OverlappingFileLockException when this JVM already holds a
            // lock on the file, the file is deleted if present and then recreated through
            // ensureFile.
            boolean deleted = false;
            if (file.exists()) {
                deleted = file.delete();
            }
            ensureFile(file, deleted);
        }
    }

    public boolean
    isFlagSet()
    {
        // Computed once: mode 0 or 1 stores true and any other mode stores false; for example mode
        // 2 stores false.
        if (cachedFlag == null) {
            long mode = RuntimeMode.getMode();
            cachedFlag = mode == 0 || mode == 1;
        }
        // The null check guards the public field, which other code may reset between the two
        // reads.
        return cachedFlag != null ? cachedFlag : false;
    }

    public boolean
    isEnabled()
    {
        String name = AppContext.getName();
        // Unlike isMainProcess, the decision about the process name is left to FlagChecker.
        return FlagChecker.check(name);
    }

    public void
    initAdapters(HostApplication application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        AdapterRegistry.attach(application);
        // Each getter decodes its string anew on every call instead of holding a cached value.
        AdapterRegistry.register(new AdapterConfig() {
            @Override
            public String getAppId() {
                return Str.decode("");
            }

            @Override
            public String getAppKey() {
                return Str.decode("");
            }

            @Override
            public String getAppSecret() {
                return Str.decode("");
            }

            @Override
            public String getChannel() {
                return Str.decode("");
            }
        });
    }

    public void
    initCore(Application application)
    {
        Intrinsics.checkNotNull(application, Str.decode(""));

        CacheOptions.Builder builder = new CacheOptions.Builder();
        // Because isFlagSet memoizes, the first call fixes the enabled value for the rest of the
        // process unless cachedFlag is reset.
        builder.setEnabled(isFlagSet());
        builder.setListener(ServiceRegistry2.REGISTRY);

        ServiceLauncher.launch(application, builder.build());
    }
}
