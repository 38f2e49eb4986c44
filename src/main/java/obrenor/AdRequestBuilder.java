/*
 * Loads interstitial ads for dispatched requests, wrapping each loaded ad with its request into an
 * AdError.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** Loader of interstitial ads for RequestDispatcher. */
public final class AdRequestBuilder extends PlaceholderAdLoader<AdConfigResponse, AdError> {
    @Override
    protected AdError wrap(AdConfigResponse request, PlaceholderAd ad) {
        return new AdError(request, ad);
    }
}
