/*
 * Shows the newcomer benefits rewarded ad; only in its completion callback does it show the home
 * interstitial and set the newcomer flag.
 */
package obrenor

import androidx.fragment.app.FragmentActivity

import com.l.camera.lite.business.newcomer.NewcomerGuideAdsManager

class ShowBenefitsAction(private val activity: FragmentActivity) : Function0<Unit> {
    
    override fun invoke() {
        NewcomerGuideAdsManager.instance.showExperienceNewcomerBenefitsRewardedAd(activity) { 
            NewcomerGuideAdsManager.instance.showHomeInterstitialAd()
            HomeTabsFragment.setNewcomerFlag(true)
        }
    }
}
