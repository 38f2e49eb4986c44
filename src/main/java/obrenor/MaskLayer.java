package obrenor;

import android.content.Context;

/** The node WallPaperPage calls its background layer; it holds the key of its asset bitmap. */
public class MaskLayer extends FilterNode {
    public final Context context;
    public final String key;

    public MaskLayer(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
