package obrenor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's navigation settings: the deep-link router that DeepLinkNavigator hands links to.
 */
public final class NavConfig {
    public static final NavConfig instance = new NavConfig();

    /** The scheme of the app's own links (the collage pickers read it too). */
    public static final String SCHEME = "xapplink";

    private final DeepLinkNavigator2 navigationObject = new AppLinkRouter();

    private NavConfig() {
    }

    public DeepLinkNavigator2 getNavigationObject() {
        return navigationObject;
    }

    /**
     * Opens an app link with the screen of this app that declares it in the manifest.
     */
    static final class AppLinkRouter implements DeepLinkNavigator2 {
        @Override
        public boolean gotoDeepLink(Context context, String link, int requestCode, String source, boolean force) {
            if (!isDeepLink(link)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, parseDeepLink(link)).setPackage(context.getPackageName());
            if (source != null) {
                intent.putExtra("source", source);
            }
            try {
                if (requestCode >= 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public Uri parseDeepLink(String link) {
            return Uri.parse(link);
        }

        @Override
        public boolean isDeepLink(String link) {
            return link != null && SCHEME.equals(Uri.parse(link).getScheme());
        }
    }
}
