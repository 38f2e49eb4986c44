/*
 * Home tabs page-change listener; all three callbacks are empty, so paging triggers nothing.
 */
package obrenor

import androidx.viewpager.widget.ViewPager

class HomeTabsPageListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
    
    override fun onPageSelected(i: Int) {
    }
    
    override fun onPageScrollStateChanged(state: Int) {}
}
