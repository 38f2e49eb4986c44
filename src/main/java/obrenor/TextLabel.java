package obrenor;

import android.content.Context;

/** The node ComponentLayout calls its divider; it holds the key of its asset and a size. */
public class TextLabel extends FilterNode {
    public final Context context;
    public final String key;
    public float size;

    public TextLabel(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
