/*
 * Wraps a loaded GroMore splash ad (the SDK's GMSplashAd) in the app's AdAdapterBase, so
 * readiness, eCPM and network name all come from the SDK object. Calling show attaches a new SDK
 * listener and then displays the ad in the given container. That listener logs each SDK callback,
 * records clicks and impressions through the base class, and forwards each event to whatever app
 * listener getListener returns at that moment. destroy clears the SDK listener before releasing
 * the ad.
 */
package obrenor;

import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

public final class GroMoreSplashAdapter extends AdAdapterBase<AdSlotConfig> {
    /**
     * Set once in the constructor; every query and the show and destroy calls delegate to this SDK
     * object.
     */
    public final GMSplashAd ad;

    public GroMoreSplashAdapter(GMSplashAd ad, AdSlotConfig slotConfig) {
        super(slotConfig);
        this.ad = ad;
    }

    @Override
    public boolean isReady() {
        // Readiness is the SDK's own flag; the adapter keeps no loaded state of its own.
        return ad.isReady();
    }

    @Override
    public Double getEcpm() {
        // Computed by GroMoreAdInfo from the ad on every call, so log lines read the current value
        // when each callback fires.
        return GroMoreAdInfo.getEcpm(ad);
    }

    @Override
    public String getAdNetworkName() {
        return GroMoreAdInfo.getNetworkName(ad);
    }

    @Override
    public void show(ViewGroup container) {
        // Each show call builds a new listener, and setAdSplashListener below replaces any earlier
        // one.
        GMSplashAdListener splashListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                AdLogger.INSTANCE.d(GroMoreSplashAdapter.this.getAdType(),
                        GroMoreSplashAdapter.this.getSlotDescription()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getEcpm()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getAdNetworkName());
                // The click is reported to the base class before the app listener runs, so it is
                // recorded even when no listener is set.
                GroMoreSplashAdapter.this.reportClick();
                // The listener is looked up when the callback fires, not when show is called, so
                // one set or cleared after show is honored; when it is null the event is only
                // logged.
                AdListener listener = GroMoreSplashAdapter.this.getListener();
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                AdLogger.INSTANCE.d(GroMoreSplashAdapter.this.getAdType(),
                        GroMoreSplashAdapter.this.getSlotDescription()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getEcpm()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getAdNetworkName());
                AdListener listener = GroMoreSplashAdapter.this.getListener();
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.INSTANCE.d(GroMoreSplashAdapter.this.getAdType(),
                        GroMoreSplashAdapter.this.getSlotDescription()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getEcpm()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getAdNetworkName() + ".");
                GroMoreSplashAdapter.this.reportImpression();
                AdListener listener = GroMoreSplashAdapter.this.getListener();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdShowFail(AdError e) {
                // the throwable argument is left to its default (mask 4)
                AdLogger.INSTANCE.e(
                        GroMoreSplashAdapter.this.getAdType(),
                        GroMoreSplashAdapter.this.getSlotDescription()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getEcpm()
                        + StringDecoder.decode("")
                        + GroMoreSplashAdapter.this.getAdNetworkName()
                        + StringDecoder.decode("")
                        + e, null);
                // The app listener gets no AdError here; the error detail only reaches the log
                // line above.
                AdListener listener = GroMoreSplashAdapter.this.getListener();
                if (listener != null) {
                    listener.onAdShowFailed();
                }
            }

            @Override
            public void onAdSkip() {
                AdLogger.INSTANCE.d(GroMoreSplashAdapter.this.getAdType(),
                        GroMoreSplashAdapter.this.getSlotDescription() + StringDecoder.decode(""));
                // Here the result of getListener is typed as SplashAdEventListener so that
                // onAdSkipped can be called; a skip triggers no report call.
                SplashAdEventListener listener = GroMoreSplashAdapter.this.getListener();
                if (listener != null) {
                    listener.onAdSkipped();
                }
            }
        };
        // The listener is attached before showAd so that callbacks raised while the ad is showing
        // have a receiver.
        ad.setAdSplashListener(splashListener);
        ad.showAd(container);
    }

    @Override
    public void destroy() {
        // the throwable argument is left to its default (mask 4)
        AdLogger.INSTANCE.e(
                getAdType(),
                getSlotDescription() + StringDecoder.decode(""),
                null);
        // Detaching first drops the ad's reference to the anonymous listener, which holds this
        // adapter, before the SDK ad is destroyed.
        ad.setAdSplashListener(null);
        ad.destroy();
    }

    @Override
    public String getAdType() {
        // This value also serves as the log tag for every message this adapter writes.
        return StringDecoder.decode("");
    }
}
