package obrenor;

/** One mediation ad slot: its placement and ad unit id. */
public class AdSlotConfig {
    public final String placement;
    public final String unitId;

    public AdSlotConfig(String placement, String unitId) {
        this.placement = placement;
        this.unitId = unitId;
    }

    public MediationConfigResult toResult() {
        return new MediationConfigResult(this);
    }
}
