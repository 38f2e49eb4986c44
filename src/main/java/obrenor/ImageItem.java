package obrenor;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * A promotion banner or card as the promotion list gives it (PromotionManager): its id, the URL
 * it shows or opens, its image, its in-app link and path, its tag and aspect ratio.
 */
public class ImageItem {
    private final String cardId;
    private final String url;
    private final String imagePath;
    private final String link;
    private final String path;
    private final String tag;
    private final Float aspectRatio;
    private final boolean enabled;

    public ImageItem(JSONObject json) {
        cardId = json.optString("id", null);
        url = json.optString("url", null);
        imagePath = json.optString("imagePath", null);
        link = json.optString("link", null);
        path = json.optString("path", null);
        tag = json.optString("tag", null);
        double ratio = json.optDouble("aspectRatio");
        aspectRatio = Double.isNaN(ratio) ? null : (float) ratio;
        enabled = json.optBoolean("enabled", true);
    }

    /** An item without a URL has nothing to show or open. */
    public boolean isValid() {
        return url != null && !url.isEmpty();
    }

    public String tag() {
        return tag;
    }

    public String getCardId() {
        return cardId;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasDeepLink() {
        return url != null && DeepLinkNavigator.isDeepLink(url);
    }

    /** Opens the item's URL through the app's link router. */
    public void open(Context context, String source) {
        DeepLinkNavigator.navigate(url, context, source);
    }

    public void trackClick(Context context, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("id", cardId);
        bundle.putString("url", url);
        AppContext.logEvent(event, 0, bundle);
    }
}
