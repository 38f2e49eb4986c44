/*
 * Pairs each loaded ad with its MediationAdConfiguration request as a Response, so callers get the
 * request back along with the ad.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** Loader of mediation-config ads for RequestDispatcher. */
public final class AdLoaderBuilder extends PlaceholderAdLoader<MediationAdConfiguration, Response<MediationAdConfiguration>> {
    @Override
    protected Response<MediationAdConfiguration> wrap(MediationAdConfiguration request, PlaceholderAd ad) {
        return new Response<>(request, ad);
    }
}
