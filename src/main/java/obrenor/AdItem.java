package obrenor;

import android.content.Context;

/**
 * An item that can be shown to the user: its kind and the file it stands for.
 */
public class AdItem {
    public int type;
    public String path;

    public AdItem(Context context) {
    }

    public AdItem(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }
}
