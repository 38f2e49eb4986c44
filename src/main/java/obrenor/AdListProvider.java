/*
 * Holds one shared list of native-ad event handlers; getHandlers returns the live list itself, so
 * callers add or remove handlers on it directly.
 */
package obrenor;

import java.util.ArrayList;
import java.util.List;

/** The shared list of native-ad event handlers. */
public final class AdListProvider {
    private static final AdListProvider INSTANCE = new AdListProvider();
    private final List<AdEventHandler> handlers = new ArrayList<>();

    public static AdListProvider getInstance() {
        return INSTANCE;
    }

    public List<AdEventHandler> getHandlers() {
        return handlers;
    }
}
