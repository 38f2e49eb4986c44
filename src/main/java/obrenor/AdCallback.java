/*
 * Supplies ad items per ad space and receives each ad load's result.
 */
package obrenor;

public abstract interface AdCallback {

    AdItem getItem(int adSpaceId);

    void onAdLoaded(String placementId, String adSourceId, boolean valid, String cacheId);
}
