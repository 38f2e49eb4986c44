/*
 * Throttles repeated clicks by keeping, per string key, the elapsed-realtime moment before which
 * further clicks are refused. Views are keyed by their hash code, and the global key serves clicks
 * not tied to a view. The shared map is pruned of expired entries once it holds 64 or more.
 */
package obrenor;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 防快速点击限制
 */
public class ClickThrottle {
    /** 默认间隔（毫秒）与全局点击的键 */
    public static final long DEFAULT_INTERVAL = 500L;
    public static final String GLOBAL_KEY = "global";

    /** 键与其下一次允许点击的时间戳；达到64条时清理过期项 */
    public static final Map<String, Long> lastClickTimes = new ConcurrentHashMap<>(64);

    /// 如果已满上限，将过期的数据清理掉
    public static void evictExpired(long currentRealtime) {
        // Below 64 entries nothing is pruned, so small maps are never scanned.
        if(lastClickTimes.size() < 64) {
            return;
        }
        Iterator<Map.Entry<String, Long>> iterator = lastClickTimes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> item = iterator.next();
            // An entry whose stored deadline has been reached no longer blocks anything.
            if (currentRealtime >= item.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * 是否允许View中的点击事件执行实际的逻辑。
     * @param view 视图，该视图的hashCode将作为键被使用
     * @param interval 评估是否允许点击时的时间间隔，单位：**毫秒**
     * @return 点击事件是否可以被执行。此方法将在允许点击后按入参指定的毫秒数内**拒绝**一切其他点击，直到该毫秒数过去。
     *
     */
    public static boolean isViewAllowed(@NonNull View view, long interval) {
        // Views with equal hash codes share one throttle slot.
        return isKeyAllowed(String.valueOf(view.hashCode()), interval);
    }

    /**
     * 是否允许Key中的点击事件执行实际的逻辑。
     * @param key 点击的项的键
     * @param interval 评估是否允许点击时的时间间隔，单位：**毫秒**
     * @return 点击事件是否可以被执行
     */
    public static boolean isKeyAllowed(@NonNull String key, long interval) {
        if(TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("The key is null.");
        }
        if(interval < 0) {
            throw new IllegalArgumentException("The duration is less than 0.");
        }
        // elapsedRealtime keeps counting through deep sleep and is unaffected by wall-clock
        // changes.
        long currentRealtime = SystemClock.elapsedRealtime();
        evictExpired(currentRealtime);
        // Example with interval 500: an allowed click at 1000 stores 1500, a click at 1200 is
        // refused, and one at 1500 is allowed because 1500 is not below 1500.
        Long lastTime = lastClickTimes.get(key);

        // 最后一次允许点击的时间+间隔拥有与当前时间比较是否超过经过
        if(null != lastTime && currentRealtime < lastTime) {
            // A refused click leaves the stored deadline unchanged, so repeated tapping cannot
            // extend the block.
            return false;
        }
        // 当前时间 + 间隔作为新的最后一次点击
        lastClickTimes.put(key, currentRealtime + interval);
        return true;
    }

    /** 全局点击（不区分视图）在默认间隔内是否允许 */
    public static boolean isAllowed() {
        return isAllowed(DEFAULT_INTERVAL);
    }

    public static boolean isAllowed(long interval) {
        return isKeyAllowed(GLOBAL_KEY, interval);
    }
}
