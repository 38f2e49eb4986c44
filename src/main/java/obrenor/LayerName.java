package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LayerName extends LayerBase {
    // Bit 0 of i2 selects the default name, bit 1 the default index.
    public LayerName(String str, int i, int i2, DefaultConstructorMarker secondaryParams) {
        this((i2 & 1) != 0 ? "name0" : str, (i2 & 2) != 0 ? -1 : i);
    }

    public LayerName(String layerName, int secondary) {
        Intrinsics.checkNotNullParameter(layerName, "layerName");
    }

    public LayerName() {
        // Mask 3 sets both bits, which gives "name0" and -1.
        this(null, 0, 3, null);
    }
}
