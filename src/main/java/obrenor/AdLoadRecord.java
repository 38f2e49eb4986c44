package obrenor;

/**
 * One ad request as RequestDispatcher's tasks make it: a fresh token, the ad unit id, the
 * placement (the mediation position id), the start time and the timeout in ms (null: none).
 * Requests for the same placement and unit share a key, so a preloaded ad serves a later show.
 */
public class AdLoadRecord implements Key {
    public final String token;
    public final String unitId;
    public final String placement;
    public final long startTime;
    public final Long timeout;

    public AdLoadRecord(String token, String unitId, String placement, long startTime, Long timeout) {
        this.token = token;
        this.unitId = unitId;
        this.placement = placement;
        this.startTime = startTime;
        this.timeout = timeout;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    /** The network the ad comes from: the one stand-in SDK. */
    @Override
    public String getSource() {
        return "placeholder";
    }

    @Override
    public Long getTimeout() {
        return timeout;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Object getKey() {
        return placement + "/" + unitId;
    }
}
