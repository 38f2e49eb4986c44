package org.lorvaria.mediation.openapi;

import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the mediation SDK's loaded native ad: holds its texts and flags and records the
 * views it was prepared on. No network serves it; a test or caller fills it in.
 */
public class NativeAd {
    public String sourceTag;
    public String sampleClassName;
    public String sourceTypeTag;
    public BaseAdParameter mBaseAdParameter;
    public String title;
    public String text;
    public String callToAction;
    public String unitId;
    public boolean banner;
    public boolean expired;
    public boolean recordedImpression;
    public boolean destroyed;
    public Object nativeEventListener;
    public NativeAdHolder preparedHolder;
    public List<android.view.View> preparedViews;
    private final StaticViewHolder staticViewHolder = new StaticViewHolder();

    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getCallToAction() { return callToAction; }
    public String getUnitId() { return unitId; }
    public boolean isBanner() { return banner; }
    public boolean isExpired() { return expired; }
    public boolean isRecordedImpression() { return recordedImpression; }
    public boolean isDestroyed() { return destroyed; }

    public void destroy() {
        destroyed = true;
        nativeEventListener = null;
    }

    public void setNativeEventListener(Object listener) {
        nativeEventListener = listener;
    }

    /** Registers the ad on the holder's views; the CTA button is the one named by the holder. */
    public void prepare(NativeAdHolder holder, List<android.view.View> views) {
        preparedHolder = holder;
        preparedViews = views;
        staticViewHolder.button = null;
        if (holder != null && views != null) {
            for (android.view.View v : views) {
                if (v instanceof TextView && v.getId() == holder.container.ctaId) {
                    staticViewHolder.button = (TextView) v;
                }
            }
        }
    }

    public StaticViewHolder getMNativeStaticViewHolder() {
        return staticViewHolder;
    }

    /** The views an ad was prepared on. */
    public static class StaticViewHolder {
        public TextView button;
    }

    /** The load parameters an ad keeps. */
    public static class BaseAdParameter {
        public String sourceTypeTag;

        public void setSourceTypeTag(String tag) {
            sourceTypeTag = tag;
        }
    }
}
