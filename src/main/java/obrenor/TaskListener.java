/*
 * Extends the native-ad listener with a status-change notification and a completion callback
 * carrying an error and a page item.
 */
package obrenor;

import org.lorvaria.mediation.openapi.NativeAd;

public interface TaskListener extends BaseAdListener<NativeAd> {
  void onStatusChanged(NativeAd ad, boolean changed);
  
  void onComplete(AdError2 error, PageItem item);
}
