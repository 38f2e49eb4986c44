package obrenor;

/** An ad request with its mediation config, made by RequestDispatcher's SyncTask. */
public final class MediationAdConfiguration extends AdLoadRecord {
    public final MediationConfigResult config;

    public MediationAdConfiguration(String token, String unitId, String placement, long startTime,
                                    MediationConfigResult config, Long timeout) {
        super(token, unitId, placement, startTime, timeout);
        this.config = config;
    }
}
