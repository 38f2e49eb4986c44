package obrenor;

/**
 * The ad SDK's unit id for an ad position. The SDK (stubs/) names each unit by its position
 * number, as AdLoader2 and AdSlot load them.
 */
public final class AdPlacementResolver {
    private AdPlacementResolver() {
    }

    public static String resolve(int position) {
        return String.valueOf(position);
    }
}
