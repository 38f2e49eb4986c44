package com.bytedance.msdk.api.v2.ad.splash;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * Stand-in for the closed GroMore SDK's splash ad: it loads through the placeholder ad SDK when
 * made; showAd puts the placeholder with a "Skip" button into the container. A click on the ad
 * reports onAdClicked; Skip reports onAdSkip, removes the ad and reports onAdDismiss.
 */
public class GMSplashAd {
    private final PlaceholderAd ad;
    private GMSplashAdListener listener;
    private FrameLayout shown;

    public GMSplashAd(String unitId) {
        ad = new PlaceholderAd(unitId);
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdShowed() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdFailed(int code, String message) {
                if (listener != null) listener.onAdShowFail(new AdError(code, message));
            }
        });
        // Loading starts as soon as the ad is constructed, and there is no load callback, so
        // callers poll isReady. The GroMore SDK instead loads only when loadAd is called and
        // reports the outcome to a GMSplashAdLoadCallback.
        ad.load();
    }

    public boolean isReady() {
        return ad.isLoaded();
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(container.getContext());
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.rgb(60, 60, 60));
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            if (listener != null) listener.onAdSkip();
            container.removeView(frame);
            shown = null;
            if (listener != null) listener.onAdDismiss();
        });
        container.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        shown = frame;
        if (ad.showIn(frame)) {
            frame.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
    }

    public void destroy() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
        ad.destroy();
    }
}
