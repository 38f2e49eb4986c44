package obrenor;

import android.app.Activity;

/** A picture entry of the album lists: the file, the header it is listed under and a tag. */
public class HistoryItem {
    public final Activity activity;
    public String header;
    public String path;
    public String tag;

    public HistoryItem(Activity activity) {
        this.activity = activity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
