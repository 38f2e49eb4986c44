/*
 * Implements CollageEventTracker by writing one debug log line per call under the tag
 * CollageEvents. Each line starts with the kind of call: page, event, save or menu.
 */
package obrenor

import android.util.Log

/** Stand-in for the analytics service: writes each collage event to the log. */
class LogEventTracker : CollageEventTracker {
    /**
     * Kotlin string templates print null arguments as the text null, so nullable values never make
     * the call fail.
     */
    override fun trackPage(page: String, source: String, count: String?, extra: String?, position: Int, channel: String?, layoutId: String?) {
        Log.d(TAG, "page $page source=$source count=$count extra=$extra position=$position channel=$channel layout=$layoutId")
    }

    override fun trackEvent(event: String, page: String) {
        Log.d(TAG, "event $event page=$page")
    }

    override fun trackSave(event: String, page: String, extra1: String, extra2: String, count: String, layoutId: String) {
        Log.d(TAG, "save $event page=$page count=$count layout=$layoutId")
    }

    override fun trackMenu(event: String, page: String?, extra1: String?, extra2: String?, extra3: String?, menu: String?) {
        Log.d(TAG, "menu $event page=$page menu=$menu")
    }

    private companion object {
        const val TAG = "CollageEvents"
    }
}
