package obrenor;

import android.content.Context;

/** The native ad a feed slot shows. */
public class NativeAdController {
    public final Context context;
    public final Object ad;

    public NativeAdController(Context context, Object ad) {
        this.context = context;
        this.ad = ad;
    }
}
