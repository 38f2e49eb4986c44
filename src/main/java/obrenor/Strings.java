package obrenor;

import com.filter.camera.lite.store.R;

/** String resources of the ad card. */
final class Strings {
    static final int ad_more = R.string.ad_more;

    private Strings() {
    }
}
