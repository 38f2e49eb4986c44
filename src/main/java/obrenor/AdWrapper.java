/*
 * Wraps one mediation NativeAd as a BaseAdView, and most getters check for a missing ad and fall
 * back to an empty string or false. Binding runs from bindAdViews or bindAdView into loadAd, which
 * builds a NativeAdHolder from an AdContainer, prepares the ad with it, and then notifies every
 * handler from AdListProvider. As an Observer, it destroys the ad when an Observable broadcasts
 * the String in observedKey, unless enabled is false. setEventListener sets the shared
 * eventListener on both the wrapper and the ad, and destroyAd clears it.
 */
package obrenor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.diversion.utility.ui.AnimationEffectButton;
import org.lorvaria.mediation.openapi.BaseAdView;
import org.lorvaria.mediation.openapi.NativeAd;
import org.lorvaria.mediation.openapi.NativeAdHolder;

public class AdWrapper extends BaseAdView implements Observer {

    /**
     * The wrapped ad may be null; getters then return empty values, and isAdDestroyed reports
     * true.
     */
    public NativeAd nativeAd;
    /**
     * This is the key that update compares broadcasts against, and it must be set before any
     * non-empty String broadcast arrives.
     */
    public String observedKey;
    /**
     * When this is false, update ignores every broadcast, so observers cannot destroy the ad.
     */
    public boolean enabled = true;
    @Nullable
    public AdEventListener eventListener;

    public AdWrapper(Context context, NativeAd nativeAd) {
        context.getApplicationContext();
        StringDecoder.decode("");
        this.nativeAd = nativeAd;
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (!enabled) {
            return;
        }
        String key = null;
        if (obj instanceof String) {
            key = (String) obj;
        }
        // Non-String payloads leave key null, so they are skipped here along with empty strings.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Destroys the ad once the observed key is broadcast
        if (observedKey.equals(key)) {
            destroyAd();
        }
    }

    public String getBody() {
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getText())) {
            return nativeAd.getText();
        }
        return "";
    }

    public String getCallToAction() {
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getCallToAction())) {
            return nativeAd.getCallToAction();
        }
        return "";
    }

    public boolean isBanner() {
        return nativeAd == null ? false : nativeAd.isBanner();
    }

    @Override
    public String getSourceTag() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.sourceTag;
    }

    public String getSampleClassName() {
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.sampleClassName)) {
            return nativeAd.sampleClassName;
        }
        return "";
    }

    public String getTitle() {
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getTitle())) {
            return nativeAd.getTitle();
        }
        return "";
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public boolean isExpired() {
        // Expiry is an OR of two checks: the base view's own state first, then the ad's. With no
        // ad, only the base view decides.
        if (super.isExpired()) {
            return true;
        }
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isExpired();
    }

    public final void applyButtonAnimation() {
        if (nativeAd != null && nativeAd.getMNativeStaticViewHolder() != null) {
            TextView button = nativeAd.getMNativeStaticViewHolder().button;
            // Only buttons of the animated type receive the unit id; plain TextViews are left
            // unchanged.
            if (button instanceof AnimationEffectButton) {
                ((AnimationEffectButton) button).setUnitId(getUnitId());
            }
        }
    }

    public void setEventListener(@Nullable AdEventListener adEventListener) {
        // Handlers are called before the field and the ad are updated, so at that point
        // eventListener still holds the previous listener.
        for (AdEventHandler adEventHandler : AdListProvider.getInstance().getHandlers()) {
            adEventHandler.onSetEventListener(this, adEventListener, getUnitId());
        }
        this.eventListener = adEventListener;
        // The listener is passed on to the ad so that the ad's own events reach the same callback.
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(adEventListener);
        }
    }

    public String getUnitId() {
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getUnitId())) {
            return nativeAd.getUnitId();
        }
        return "";
    }

    public boolean isImpressionRecorded() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            return ad.isRecordedImpression();
        }
        return false;
    }

    public void bindAdViews(@NonNull AdContainer adContainer, @NonNull List<View> list) {
        loadAd(adContainer, list, "");
    }

    /** The card's form: the ids an AdConfig names, as an AdContainer. */
    public void bindAdViews(@NonNull AdConfig adConfig, @NonNull List<View> list) {
        // The root view of the AdConfig supplies the Context. footerId becomes the call-to-action
        // id and contentViewId becomes the body id.
        AdContainer adContainer = new AdContainer(adConfig.root.getContext());
        adContainer.titleId = adConfig.titleViewId;
        adContainer.bodyId = adConfig.contentViewId;
        adContainer.iconId = adConfig.iconId;
        adContainer.mediaId = adConfig.mediaId;
        adContainer.ctaId = adConfig.footerId;
        bindAdViews(adContainer, list);
    }

    public void bindAdView(@NonNull AdContainer adContainer) {
        loadAd(adContainer, null, "");
    }

    public boolean isAdDestroyed() {
        if (nativeAd == null) {
            return true;
        }
        return nativeAd.isDestroyed();
    }

    public void destroyAd() {
        // Repeated calls return here, so the ad's destroy runs at most once and the listener is
        // cleared only on the first call.
        if (isAdDestroyed()) {
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        this.eventListener = null;
    }

    public String getSourceTypeTag() {
        NativeAd ad = this.nativeAd;
        if (ad != null && !TextUtils.isEmpty(ad.sourceTypeTag)) {
            return this.nativeAd.sourceTypeTag;
        }
        return "";
    }

    /**
     * This returns without binding when the ad is expired or destroyed, or when AdUtils.isEmpty()
     * is true. Otherwise str overwrites the ad's source-type tag before prepare; the bindAdViews
     * and bindAdView paths always pass an empty tag.
     */
    public void loadAd(@NonNull AdContainer adContainer, @NonNull List<View> list, String str) {
        if (isExpired()) {
            return;
        }
        if (isAdDestroyed()) {
            return;
        }
        if (AdUtils.isEmpty()) {
            return;
        }
        NativeAdHolder holder = NativeAdHolder.create(adContainer.context, adContainer);
        if (this.nativeAd != null) {
            if (this.nativeAd.mBaseAdParameter != null) {
                this.nativeAd.mBaseAdParameter.setSourceTypeTag(str);
            }
            this.nativeAd.prepare(holder, list);
        }
        applyButtonAnimation();
        // Handlers are told only after the ad is prepared and its button has the unit id.
        for (AdEventHandler adEventHandler : AdListProvider.getInstance().getHandlers()) {
            adEventHandler.onLoadStart(this, adContainer, list);
        }
    }
}
