package obrenor;

/** The mediation placement of an ad position: the ad SDK (stubs/) names its ads by the position. */
public final class AdPlacementResolver {
    private AdPlacementResolver() {
    }

    public static String resolve(int position) {
        return String.valueOf(position);
    }
}
