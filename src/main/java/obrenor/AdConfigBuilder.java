/*
 * Pairs each loaded ad with its AdCache request as an AdFailure, a loaded rewarded ad.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** Loader of rewarded ads for RequestDispatcher. */
public final class AdConfigBuilder extends PlaceholderAdLoader<AdCache, AdFailure> {
    @Override
    protected AdFailure wrap(AdCache request, PlaceholderAd ad) {
        return new AdFailure(request, ad);
    }
}
