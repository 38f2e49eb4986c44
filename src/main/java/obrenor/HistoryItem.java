package obrenor;

import android.app.Activity;

/**
 * One picture of an album preview or a picked-media strip: its path, the header it is listed
 * under and a tag.
 */
public class HistoryItem {
    public final Activity activity;
    public String header;
    public String path;
    public String tag;

    public HistoryItem(Activity activity) {
        this.activity = activity;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
