package obrenor;

import org.json.JSONObject;

/** A sticker topic of a tab: id, title, cover, and the tab it was loaded for. */
public class StickerTopicInfo {
    private final int id;
    private final String title;
    private final String coverUrl;
    private final int tabId;

    public StickerTopicInfo(JSONObject json, int tabId) {
        id = json.optInt("id");
        title = json.optString("title");
        coverUrl = json.optString("coverUrl");
        this.tabId = tabId;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getCoverUrl() { return coverUrl; }
    public int getTabId() { return tabId; }
}
