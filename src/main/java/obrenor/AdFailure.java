package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** What AdConfigBuilder hands back: a loaded rewarded ad for an AdCache request. */
public final class AdFailure extends RewardedAd implements AdInstance<PlaceholderAd, AdCache> {
    public AdFailure(AdCache request, PlaceholderAd ad) {
        super(request, ad);
    }
}
