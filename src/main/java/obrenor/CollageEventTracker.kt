/*
 * Four report calls cover page views, plain events, saves and menu actions; the String? parameters
 * accept null, while saves require every field.
 */
package obrenor

/** The collage screens' event reports. */
interface CollageEventTracker {
    fun trackPage(page: String, source: String, count: String?, extra: String?, position: Int, channel: String?, layoutId: String?)

    fun trackEvent(event: String, page: String)

    fun trackSave(event: String, page: String, extra1: String, extra2: String, count: String, layoutId: String)

    fun trackMenu(event: String, page: String?, extra1: String?, extra2: String?, extra3: String?, menu: String?)
}
