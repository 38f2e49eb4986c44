package obrenor;

/** An ad request made by RequestDispatcher's tasks. */
public final class AdConfigResponse extends AdLoadRecord {
    public AdConfigResponse(String token, String unitId, String placement, long startTime, Long timeout) {
        super(token, unitId, placement, startTime, timeout);
    }
}
