/*
 * Hands the load request and the mediation placeholder ad on to Ad.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** A loaded interstitial ad. */
public class InterstitialAd extends Ad<AdView> {
    public InterstitialAd(Key request, PlaceholderAd ad) {
        super(request, ad);
    }
}
