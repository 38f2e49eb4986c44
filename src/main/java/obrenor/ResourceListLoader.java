package obrenor;

import android.content.Context;

/**
 * Parses a topic's resources (StickerLoader.fetchTopicMore). isRefresh tells a list that is
 * reloaded from a list that is paged on; the items are parsed the same way.
 */
public class ResourceListLoader extends ResourceLoader {
    public final boolean isRefresh;

    public ResourceListLoader(Context context, boolean isRefresh) {
        super(context);
        this.isRefresh = isRefresh;
    }
}
