package obrenor;

/** A native-ad request made by RequestDispatcher's tasks, for an ad slot. */
public final class AdResponse extends AdLoadRecord {
    public final AdSlot slot;

    public AdResponse(AdSlot slot, String token, String unitId, String placement, long startTime, Long timeout) {
        super(token, unitId, placement, startTime, timeout);
        this.slot = slot;
    }
}
