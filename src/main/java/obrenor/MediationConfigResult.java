package obrenor;

/** The mediation config of one slot as a request carries it. */
public final class MediationConfigResult {
    public final AdSlotConfig slot;

    public MediationConfigResult(AdSlotConfig slot) {
        this.slot = slot;
    }
}
