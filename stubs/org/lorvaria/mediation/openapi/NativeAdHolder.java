package org.lorvaria.mediation.openapi;

import android.content.Context;

import obrenor.AdContainer;

/** Stand-in for the mediation SDK's view holder: the view ids an AdContainer names. */
public class NativeAdHolder {
    public final AdContainer container;
    public boolean destroyed;

    private NativeAdHolder(AdContainer container) {
        this.container = container;
    }

    public static NativeAdHolder create(Context context, AdContainer container) {
        return new NativeAdHolder(container);
    }

    /** Lets go of the ad's views; the holder is not used again. */
    public void destroy() {
        destroyed = true;
    }
}
