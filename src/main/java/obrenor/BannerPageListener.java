/*
 * Keeps the banner's page indicator in step with the banner: each page selection is forwarded to
 * the indicator view in the owning fragment's layout, which is looked up again on every call.
 */
package obrenor;

import android.view.View;

import com.filter.camera.lite.R;
import com.youth.banner.listener.OnPageChangeListener;

public final class BannerPageListener implements OnPageChangeListener {

    public final BannerAdapter adapter;

    public final PhotoBannerFragment fragment;

    public BannerPageListener(BannerAdapter adapter, PhotoBannerFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions at or past the adapter's item count are dropped. With three items, position 3
        // returns here and the indicator is left unchanged.
        if (this.adapter.getItemCount() <= position) {
            return;
        }
        View view = this.fragment.getView();
        PageIndicator indicator = view == null ? null : (IndicatorView) view.findViewById(R.id.iv_banner_indicator);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }
}
