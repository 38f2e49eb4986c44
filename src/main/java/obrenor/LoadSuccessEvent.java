/*
 * Builds a TrackEvent named ad_load_success that stores placement, type, unit, elapsed, source,
 * price and cache under those keys. Price and cache are passed on as the boxed values given.
 */
package obrenor;

/** An ad loaded (or was taken from the cache). */
public final class LoadSuccessEvent extends TrackEvent {
    public LoadSuccessEvent(String placement, String adType, String unitId, long elapsed, String source,
                            Double price, Boolean fromCache, String a, String b, String c, String d,
                            String e, String f) {
        super("ad_load_success");
        put("placement", placement);
        put("type", adType);
        put("unit", unitId);
        put("elapsed", elapsed);
        put("source", source);
        put("price", price);
        put("cache", fromCache);
    }
}
