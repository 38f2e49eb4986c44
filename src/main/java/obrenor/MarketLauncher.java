package obrenor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/** Opens this app's page in an app market (by the market's package name). */
public final class MarketLauncher {
    private MarketLauncher() {
    }

    private static Intent marketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The package of an installed app market, or null when there is none. */
    public static String findMarketPackage(Context context) {
        List<ResolveInfo> markets = context.getPackageManager().queryIntentActivities(marketIntent(context), 0);
        return markets.isEmpty() ? null : markets.get(0).activityInfo.packageName;
    }

    /** Whether the given market is installed to show the page, which openMarket then opens. */
    public static boolean launchMarket(Context context, String marketPackage) {
        Intent intent = marketIntent(context).setPackage(marketPackage);
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean openMarket(Context context, String marketPackage) {
        try {
            context.startActivity(marketIntent(context).setPackage(marketPackage));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The source as analytics reports it: empty when unknown. */
    public static String formatSource(String source) {
        return source == null ? "" : source;
    }
}
