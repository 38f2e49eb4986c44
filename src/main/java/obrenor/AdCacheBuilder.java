/*
 * Pairs each native ad the loader gets with the AdResponse request it answers, as one Response.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** Loader of native ads for RequestDispatcher. */
public final class AdCacheBuilder extends PlaceholderAdLoader<AdResponse, Response<AdResponse>> {
    @Override
    protected Response<AdResponse> wrap(AdResponse request, PlaceholderAd ad) {
        return new Response<>(request, ad);
    }
}
