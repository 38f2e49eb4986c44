package com.photo.edit.free;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import obrenor.ActivityTracker;
import obrenor.AgreedPrivacyInitializer;
import obrenor.AppContextHolder;
import obrenor.AgreementSpanHelper;

/**
 * The Application. With the privacy agreement given on an earlier launch it runs the launch-time
 * init at once; on the first launch the splash runs the first-consent init when the user agrees.
 */
public class CameraApp extends Application {

    /** When the keep-alive SDK was registered (AgreedPrivacyInitializer.initWakeUp). */
    public static long registerWakeTime;

    public static final Companion Companion = new Companion();

    private static CameraApp instance;

    public static CameraApp getInstance() {
        return instance;
    }

    public static Context getGlobalContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (!AgreementSpanHelper.shouldShowAgreement(this)) {
            new AgreedPrivacyInitializer().onAgreedCreate(this);
        }
    }

    public static final class Companion {
        private boolean started;

        private Companion() {
        }

        /** The app's version name, as the package manager gives it. */
        public String getVersion() {
            try {
                return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        /** Marks the app's services started; the SDK setup that precedes it is the caller's. */
        public void start() {
            started = true;
        }

        /** Makes sure the app is set up before config is read: the Application has been created. */
        public void init() {
            if (instance == null) {
                throw new IllegalStateException("CameraApp has not been created");
            }
        }

        public boolean isStarted() {
            return started;
        }
    }
}
