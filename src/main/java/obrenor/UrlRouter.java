package obrenor;

import android.content.Context;

/**
 * Opens a list item's web link (ImageListAdapter) in the app's web page, titled with the item's
 * path.
 */
public final class UrlRouter {
    public static final Companion instance = new Companion();

    public static final class Companion {
        public final void navigate(Context context, String title, String url) {
            AgreementSpanHelper.openWebPage(context, title, url);
        }
    }
}
