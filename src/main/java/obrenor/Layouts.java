package obrenor;

import com.filter.camera.lite.store.R;

/** Layout resources of the ad card. */
final class Layouts {
    static final int ad_flow_ad_item = R.layout.ad_flow_ad_item;

    private Layouts() {
    }
}
