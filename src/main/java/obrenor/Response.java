package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** A loaded native ad for request R, shown in a container. */
public final class Response<R extends Key> extends Ad<AdView> implements AdInstance<PlaceholderAd, R> {
    public Response(R request, PlaceholderAd ad) {
        super(request, ad);
    }
}
