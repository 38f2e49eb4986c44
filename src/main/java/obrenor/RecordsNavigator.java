/*
 * Starts the purchase records activity from any context; the flag below is the only difference
 * between starting it from an activity and from any other context.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the purchase records page.
 */
public final class RecordsNavigator {
    private RecordsNavigator() {
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, RecordActivity.class);
        // A context that is not an activity has no task of its own, so the new-task flag is added
        // before starting.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
