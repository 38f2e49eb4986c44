package obrenor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an in-app route (a link) with the given intent flags; a route that nothing handles is
 * dropped.
 */
public final class Navigator {
    private Navigator() {
    }

    public static boolean open(Context context, String route, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        intent.setPackage(context.getPackageName());
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
