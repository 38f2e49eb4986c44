/*
 * Keeps app-wide activity lifecycle state in static fields, fed by the callbacks once register has
 * attached the shared instance to the Application. Creation and destruction move a live count and
 * a set of class names, resume records a weak reference to the foreground activity and clears the
 * stopped name, and stop records the stopped class name. On each stop, isInBackground decides
 * whether Glide's memory cache is cleared.
 */
package obrenor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker2 instance;
    public static String lastCreatedName;
    /**
     * Keyed by class name, so two live instances of one class share one entry and destroying
     * either one removes it.
     */
    public static final HashSet<String> activeNames = new HashSet<>();
    public static int activityCount = 0;
    public static String stoppedName;
    /**
     * Weak so the tracker does not keep a finished activity from being collected;
     * getResumedActivity then yields null.
     */
    public static WeakReference<Activity> resumedActivity;

    public static Activity getResumedActivity() {
        WeakReference<Activity> weakReference = resumedActivity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public static void register(@NonNull Application application) {
        if (instance == null) {
            instance = new ActivityTracker2();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static void setEnabled(boolean z) {
    }

    public static String getLastCreatedName() {
        return lastCreatedName;
    }

    /**
     * Returns true only when activities are live and the stopped name differs from the last
     * created one; for example, with A then B created, B stopping gives false and so clears the
     * cache, while A stopping gives true.
     */
    public static boolean isInBackground() {
        if (activityCount <= 0) {
            return false;
        }
        String str = stoppedName;
        if (str != null && TextUtils.equals(str, lastCreatedName)) {
            return false;
        }
        return activityCount > 0;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity != null) {
            lastCreatedName = activity.getClass().getName();
        }
        activeNames.add(activity.getClass().getName());
        activityCount++;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        activeNames.remove(activity.getClass().getName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        activity.getClass().getName();
        // Clearing the stopped name here means a later isInBackground call only sees stops that
        // happened after this resume.
        stoppedName = null;
        resumedActivity = new WeakReference<>(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            stoppedName = activity.getClass().getName();
        }
        if (!isInBackground()) {
            Glide.get(AppContext.getContext()).clearMemory();
        }
    }
}
