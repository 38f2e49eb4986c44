/*
 * Each JSON item becomes a StickerTopicInfo stamped with the tab id given at construction, so one
 * loader serves one tab only.
 */
package obrenor;

import android.content.Context;

import org.json.JSONObject;

/** Parses the topics of one tab (StickerLoader.loadTopics). */
public class TopicListLoader extends ResourceLoader {
    private final int tabId;

    public TopicListLoader(Context context, int tabId) {
        super(context);
        this.tabId = tabId;
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new StickerTopicInfo(item, tabId);
    }
}
