package obrenor;

import android.content.Context;

/** The node ComponentLayout calls its progress; like MaskLayer it holds the key of its asset, with a mode. */
public class ProgressBar2 extends FilterNode {
    public final Context context;
    public final String key;
    public final int mode;

    public ProgressBar2(Context context, String key, int mode) {
        this.context = context;
        this.key = key;
        this.mode = mode;
    }
}
