package obrenor;

/** An ad request made by RequestDispatcher's tasks. */
public final class AdCache extends AdLoadRecord {
    public AdCache(String token, String unitId, String placement, long startTime, Long timeout) {
        super(token, unitId, placement, startTime, timeout);
    }
}
