/*
 * Packs a tracked event's display time, category and action into a new Bundle under fixed keys,
 * which readers of the payload must look up by the same names.
 */
package obrenor;

import android.os.Bundle;

/** Builds the payload of a tracked event. */
public final class EventFactory {
    private EventFactory() {
    }

    public static Bundle create(long displayTime, String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putLong("display_time", displayTime);
        bundle.putString("category", category);
        bundle.putString("action", action);
        return bundle;
    }
}
