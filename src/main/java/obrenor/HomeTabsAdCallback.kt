/*
 * Home tabs ad listener whose failure callback is empty, so failed loads are ignored.
 */
package obrenor

class HomeTabsAdCallback : AdLoader.AdLoadListener {
    
    override fun onAdFailed() {
    }
}
