/*
 * Builds a TrackEvent named ad_load_fail that stores placement, type, unit, elapsed, code, message
 * and source under those keys through the base class's put.
 */
package obrenor;

/** An ad load failed. */
public final class LoadFailEvent extends TrackEvent {
    public LoadFailEvent(String placement, String adType, String unitId, long elapsed, String code,
                         String message, String a, String source, String b, String c, String d,
                         String e, String f, String g) {
        super("ad_load_fail");
        put("placement", placement);
        put("type", adType);
        put("unit", unitId);
        put("elapsed", elapsed);
        put("code", code);
        put("message", message);
        put("source", source);
    }
}
