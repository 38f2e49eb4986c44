/*
 * Supplies home tab pages by key and keeps the first tab's icon, label and color in step with
 * state changes reported by the placeholder page.
 */
package obrenor

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.filter.camera.lite.R
import com.oneandroid.cuthorcts.R as AppR

class HomeTabsPagerAdapter(
    private val homeTabs: HomeTabsFragment, tabs: ArrayList<String>,
    fm: FragmentManager
) : BaseTabPagerAdapter(tabs, fm) {
    
    companion object {
        /**
         * Needs the fragment's view to exist, since each lookup is forced non-null. The icon and
         * label follow isNewcomerTab, and the label color follows whether page 0 is current.
         */
        fun updateTabs(homeTabs: HomeTabsFragment, isLoadData: Boolean) {
            HomeTabsFragment.applyTabState(homeTabs, isLoadData)
            if (HomeTabsFragment.isNewcomerTab(homeTabs)) {
                homeTabs.view?.findViewById<ImageView>(R.id.iv_tab_1)!!.setImageResource(AppR.drawable.u0)
                homeTabs.view?.findViewById<TextView>(R.id.tv_tab_1)!!.setText(AppR.string.cj)
            } else {
                homeTabs.view?.findViewById<ImageView>(R.id.iv_tab_1)!!.setImageResource(AppR.drawable.h_)
                homeTabs.view?.findViewById<TextView>(R.id.tv_tab_1)!!.setText(AppR.string.qt)
            }
            // Color g4 marks tab 1 as selected when the pager shows page 0; g5 is used otherwise.
            if (homeTabs.view?.findViewById<HomeViewPager>(R.id.main_view_pager)!!.getCurrentItem() == 0) {
                homeTabs.view?.findViewById<TextView>(R.id.tv_tab_1)!!
                    .setTextColor(ContextCompat.getColor(AppContext.getContext(), AppR.color.g4))
            } else {
                homeTabs.view?.findViewById<TextView>(R.id.tv_tab_1)!!
                    .setTextColor(ContextCompat.getColor(AppContext.getContext(), AppR.color.g5))
            }
        }
    }
    
    override fun createFragment(key: String): Fragment {
        // Any key other than discovery and mine gets a placeholder whose state callback reruns
        // updateTabs with the reported load flag.
        return when(key){
            "discovery"-> DiscoveryFragment()
            "mine"-> PurchaseRecordFragment()
            else-> TabPlaceholderFragment().apply {this.setOnStateChanged { updateTabs(homeTabs, it) }}
        }
    }
}
