package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** What AdRequestBuilder hands back: a loaded interstitial for an AdConfigResponse request. */
public final class AdError extends InterstitialAd implements AdInstance<PlaceholderAd, AdConfigResponse> {
    public AdError(AdConfigResponse request, PlaceholderAd ad) {
        super(request, ad);
    }
}
