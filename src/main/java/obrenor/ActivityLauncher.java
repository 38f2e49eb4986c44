/*
 * Starts MainActivity with request extras, either on its own followed by deep-link navigation or
 * stacked under DetailActivity, and can ask a running MainActivity to refresh. INSTANCE is a
 * shared singleton and the methods keep no state of their own.
 */
package obrenor;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.obrenor.MainActivity;

public final class ActivityLauncher {
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();

    public final void notifyMainActivity(FragmentActivity activity) {
        // instanceof is false for null or any other activity type, so those calls do nothing.
        MainActivity originalActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (originalActivity != null) {
            originalActivity.refresh();
        }
    }

    /**
     * str must be non-null because it is tested and forwarded to DeepLinkNavigator; str3 has no
     * null check and is passed on both as an extra and to the navigator.
     */
    public final void launchMainActivity(Activity activity, boolean z, String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(activity, StringTable.get(""));
        Intrinsics.checkNotNullParameter(str, StringTable.get(""));
        Intrinsics.checkNotNullParameter(str2, StringTable.get(""));
        Intent activityIntent = new Intent(activity, MainActivity.class);
        // z chooses between two flag sets, and setFlags replaces any flags already on the intent.
        activityIntent.setFlags(z ? 268468224 : 67108864);
        activityIntent.putExtra(StringTable.get(""), str);
        activityIntent.putExtra(StringTable.get(""), str3);
        activityIntent.putExtra(StringTable.get(""), StringTable.get(""));
        // Both tests are case-sensitive. On a match, one startActivities call places
        // DetailActivity, carrying the session token and user id, above MainActivity, and
        // DeepLinkNavigator is never called.
        if (StringsKt.contains(str, StringTable.get(""), false) &&
                StringsKt.endsWith(str, StringTable.get(""), false)) {
            Intent activityIntent2 = new Intent(activity, DetailActivity.class);
            activityIntent2.putExtra(StringTable.get(""), SessionConfig.instance.getToken());
            activityIntent2.putExtra(StringTable.get(""), true);
            activityIntent2.putExtra(StringTable.get(""), SessionConfig.instance.getUserId());
            activity.startActivities(new Intent[]{activityIntent, activityIntent2});
            return;
        }
        // Otherwise MainActivity starts first, and the navigator then handles str with the same
        // activity and str3.
        activity.startActivity(activityIntent);
        DeepLinkNavigator.instance.navigate(str, activity, str3);
    }

    /**
     * Uses the same flag choice as launchMainActivity, but str is not null-checked and no
     * navigation follows.
     */
    public final void openMainActivity(Activity activity, boolean z, String str) {
        Intrinsics.checkNotNullParameter(activity, StringTable.get(""));
        Intent activityIntent = new Intent(activity, MainActivity.class);
        if (z) {
            activityIntent.setFlags(268468224);
        } else {
            activityIntent.setFlags(67108864);
        }
        activityIntent.putExtra(StringTable.get(""), str);
        activityIntent.putExtra(StringTable.get(""), StringTable.get(""));
        activity.startActivity(activityIntent);
    }

    public final Class<MainActivity> getMainActivityClass() {
        return MainActivity.class;
    }

    public final String sanitize(String str) {
        Intrinsics.checkNotNullParameter(str, StringTable.get(""));
        return "";
    }
}
