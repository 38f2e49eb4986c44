package obrenor;

import android.view.ViewGroup;

/**
 * One loaded mediation ad for a slot: the network's adapter shows and destroys it; this base
 * reports clicks and impressions and holds the listener its events go to.
 */
public abstract class AdAdapterBase<C extends AdSlotConfig> {
    public final C slotConfig;
    private SplashAdEventListener listener;

    protected AdAdapterBase(C slotConfig) {
        this.slotConfig = slotConfig;
    }

    public abstract boolean isReady();

    public abstract Double getEcpm();

    public abstract String getAdNetworkName();

    public abstract void show(ViewGroup container);

    public abstract void destroy();

    public abstract String getAdType();

    public String getSlotDescription() {
        return slotConfig.placement + "/" + slotConfig.unitId;
    }

    public void reportClick() {
        Analytics.logEvent("ad_click", getAdType(), getSlotDescription(), getAdNetworkName());
    }

    public void reportImpression() {
        Analytics.logEvent("ad_impression", getAdType(), getSlotDescription(), getAdNetworkName());
    }

    public void setListener(SplashAdEventListener listener) {
        this.listener = listener;
    }

    public SplashAdEventListener getListener() {
        return listener;
    }
}
