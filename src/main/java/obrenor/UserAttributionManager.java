/*
 * Resolves whether the user is NATURAL or UNNATURAL and delivers that result to registered
 * callbacks. query records a start time and reads the stored attribution, falling back to the
 * status from SuStatusProbe. When the value is 0 or 1, it reports the result the first time and
 * drains the listener list. Otherwise it posts message 100 to a main-thread Handler, whose
 * handleMessage calls query again 500 ms later. The preferences, the start time and the listener
 * list are static state shared by every call.
 */
package obrenor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.List;

public final class UserAttributionManager {
    /**
     * Elapsed-realtime moment when the first unresolved query began; reportAttribution subtracts
     * it to get the duration and throws if it is still null.
     */
    public static Long attrStartTimeMillis;

    /**
     * Created lazily by getPreferences; it is volatile so the double-checked read sees a fully
     * assigned reference.
     */
    public static volatile SharedPreferences preferences;
    public static final UserAttributionManager instance = new UserAttributionManager();
    
    public static final Handler mainHandler;
    
    /**
     * Lazily built list of pending callbacks; the list itself is the lock for every add, remove
     * and drain.
     */
    public static final Lazy listenersLazy;
    
    @SuppressWarnings("unchecked")
    public final void query(Context context, final Function1<? super UserAttributionType, Unit> callback) {
        int intValue;
        Intrinsics.checkNotNullParameter(context, "context");
        // The start time is taken once per process and only while the user is not yet attributed,
        // so retries keep the first timestamp.
        if (!isAttributed(context) && attrStartTimeMillis == null){
            attrStartTimeMillis = Long.valueOf(currentElapsedTime());
        }
        // Registering before resolution lets a callback be invoked on a later retry; passing the
        // same callback twice makes it run twice.
        synchronized (getListeners()) {
            if (callback != null) {
                instance.getListeners().add((Function1<UserAttributionType, Unit>) callback);
            }
            Unit unit = Unit.INSTANCE;
        }
        // A stored 0 or 1 takes precedence. A missing key loads as -1, gives null, and falls
        // through to getStatus.
        UserAttributionType loadAttribution = loadAttribution(context);
        if (loadAttribution == null) {
            intValue = getServerType(context);
        } else {
            intValue = loadAttribution.getValue();
        }
        if (intValue == UserAttributionType.UNNATURAL.getValue()) {
            // The persisted AttrState flag means reporting happens once across launches, while
            // listeners are still notified on every resolved query.
            if (!isAttributed(context)) {
                setAttributed(context, true);
                reportAttribution(UserAttributionType.UNNATURAL);
            }
            synchronized (getListeners()) {
                // Each listener is called with the result and then removed, so callbacks are
                // one-shot and a later query needs a fresh registration.
                Iterator<Function1<UserAttributionType, Unit>> it = instance.getListeners().iterator();
                while (it.hasNext()) {
                    it.next().invoke(UserAttributionType.UNNATURAL);
                    it.remove();
                }
                Unit unit2 = Unit.INSTANCE;
            }
            return;
        }
        if (intValue == UserAttributionType.NATURAL.getValue()) {
            if (!isAttributed(context)) {
                setAttributed(context, true);
                reportAttribution(UserAttributionType.NATURAL);
            }
            synchronized (getListeners()) {
                Iterator<Function1<UserAttributionType, Unit>> it2 = instance.getListeners().iterator();
                while (it2.hasNext()) {
                    it2.next().invoke(UserAttributionType.NATURAL);
                    it2.remove();
                }
                Unit unit3 = Unit.INSTANCE;
            }
            return;
        }
        // attribution not known yet: ask again in 500 ms
        mainHandler.sendEmptyMessageDelayed(100, 500L);
    }
    
/**
 * Runs on the main looper. Message 100 reruns query with the application context and no new
 * callback, so listeners that are already registered keep waiting. A status that stays outside 0
 * and 1 keeps rescheduling every 500 ms.
 */
public static final boolean handleMessage(Message message){
    if (message.what == 100) {
        Application application = AppContextHolder.getContext();
        Intrinsics.checkNotNullExpressionValue(application, "getApplicationContext()");
        instance.query(application, null);
    }
    return true;
}    
    
    /**
     * Each value serves as both the stored preference int and the reported event value: UNNATURAL
     * is 0 and NATURAL is 1.
     */
    public static enum UserAttributionType  {
        UNNATURAL(0),
        NATURAL(1);
        
        public final int value;
        
        UserAttributionType(int i) {
            this.value = i;
        }
        
        public final int getValue() {
            return this.value;
        }
        
    }
    
    @SuppressLint({"RestrictedApi"})
    public final void reportAttribution(UserAttributionType userAttributionType) {
        long now = currentElapsedTime();
        Long startTime = attrStartTimeMillis;
        if (startTime == null) {
            throw new IllegalStateException("attrStartTimeMillis is null.");
        }
        // Time from the first query to resolution; a start of 10000 ms and a now of 11500 ms give
        // 1500. The int cast below wraps for durations beyond about 24.8 days.
        long currentElapsedTime = now - startTime.longValue();
                        EventBuilder eventBuilder = new EventBuilder();
                         eventBuilder.setName("UserAttribution");
                        eventBuilder.setDuration((int) currentElapsedTime);
                         eventBuilder.setValue(String.valueOf(userAttributionType.getValue()));
                         eventBuilder.getReporter().report();
     
        // The T_MEDIA property, or empty if absent, is the first argument of the second event, and
        // the attribution value is the third.
        String strServerType = SuStatusProbe.getProperty("T_MEDIA", "");
        Intrinsics.checkNotNullExpressionValue(strServerType, "strServerType");
        EventLogger.logEvent(strServerType, null, String.valueOf(userAttributionType.getValue()), null, null, null, null, null, null, null, null, null, null, null, null);
    }
    public final void saveAttribution(Context context, UserAttributionType userAttributionType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userAttributionType, "attr");
        SharedPreferences.Editor editor = getPreferences(context).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("CurUserAttr", userAttributionType.getValue());
        editor.apply();
    }
    /**
     * Any stored int other than 0 or 1 yields null.
     */
    public final UserAttributionType loadAttribution(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int i = getPreferences(context).getInt("CurUserAttr", -1);
        if (i == UserAttributionType.NATURAL.getValue()) {
            return UserAttributionType.NATURAL;
        }
        if (i == UserAttributionType.UNNATURAL.getValue()) {
            return UserAttributionType.UNNATURAL;
        }
        return null;
    }
    public final boolean isAttributed(Context context) {
        return getPreferences(context).getBoolean("AttrState", false);
    }
    public final void removeListener(Function1<? super UserAttributionType, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (getListeners()) {
            instance.getListeners().remove(listener);
        }
    }
    /**
     * Uses double-checked locking on the singleton. Taking the application context avoids
     * retaining a passed Activity, and mode 0 means private storage.
     */
    public final SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    preferences = context.getApplicationContext().getSharedPreferences("UserAttribution", 0);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        SharedPreferences sharedPreferences = preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        return sharedPreferences;
    }
    /**
     * The returned list is shared, and callers synchronize on it before touching it.
     */
    public final List<Function1<UserAttributionType, Unit>> getListeners() {
        return (List) listenersLazy.getValue();
    }
    public final void setAttributed(Context context, boolean z) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("AttrState", z);
        editor.apply();
    }
    /**
     * The context argument is unused; the result comes only from SuStatusProbe.getStatus().
     */
    public final int getServerType(Context context) {
        return SuStatusProbe.getStatus();
    }
    /**
     * Monotonic clock that includes deep sleep, so durations are unaffected by changes to the wall
     * clock.
     */
    public final long currentElapsedTime() {
        return SystemClock.elapsedRealtime();
    }
    static {
        // A main-looper Handler makes scheduled retries run query on the UI thread, whatever
        // thread made the first call.
        Handler handler = new Handler(Looper.getMainLooper(), UserAttributionManager::handleMessage);
        mainHandler = handler;
        listenersLazy = LazyKt.lazy(ListenerListFactory.INSTANCE);
    }
}
