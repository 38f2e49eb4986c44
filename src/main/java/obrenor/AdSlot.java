package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * An ad slot: a feed's native slot (its type and controller), or a loaded full-screen ad that
 * load() puts on screen.
 */
public class AdSlot extends Ad<AdView> {
    private final int type;
    public final NativeAdController controller;
    /** Where a photo list shows this slot, and the native ad its card binds. */
    public int position;
    public AdWrapper nativeAd;

    /** A feed's native slot of this type. */
    public AdSlot(int type, NativeAdController controller) {
        super(null, new PlaceholderAd(String.valueOf(type)));
        this.type = type;
        this.controller = controller;
    }

    protected AdSlot(Key request, PlaceholderAd ad) {
        super(request, ad);
        this.type = 0;
        this.controller = null;
    }

    public int getType() {
        return type;
    }

    /** Puts the loaded ad on screen over the resumed activity. */
    public void load() {
        show();
    }
}
