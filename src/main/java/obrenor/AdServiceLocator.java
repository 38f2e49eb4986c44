package obrenor;

public final class AdServiceLocator {
    public static final AdServiceLocator INSTANCE = new AdServiceLocator();

    /** The ad placement stored for a trick type, "" when there is none. */
    public String getAdForType(String type) {
        return PreferenceStore.INSTANCE.resolvePlacement(type, false);
    }
}
