package obrenor;

import android.graphics.Bitmap;

/**
 * A layer's mask as it stood at one moment, with the tool or padding it was taken under; commands
 * and snapshots keep these to put the masks back.
 */
public class LayerMask {
    public final Layer layer;
    public final MenuItem tool;
    public final int padding;
    public final Bitmap maskBitmap;

    public LayerMask(Layer layer, MenuItem tool, int padding) {
        this.layer = layer;
        this.tool = tool;
        this.padding = padding;
        this.maskBitmap = layer.getMaskBitmap();
    }

    public static LayerMask create(Layer layer, MenuItem tool) {
        return new LayerMask(layer, tool, 0);
    }

    public static LayerMask create(LayerGroup group, int padding) {
        return new LayerMask(group, null, padding);
    }
}
