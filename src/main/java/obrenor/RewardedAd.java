/*
 * Wraps a loaded rewarded ad together with the request that asked for it, passing both to AdSlot.
 */
package obrenor;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/** A loaded rewarded ad. */
public class RewardedAd extends AdSlot {
    public RewardedAd(Key request, PlaceholderAd ad) {
        super(request, ad);
    }
}
