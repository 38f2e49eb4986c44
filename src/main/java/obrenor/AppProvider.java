package obrenor;

/**
 * Something that holds the app (AppHolder).
 */
public interface AppProvider {
}
