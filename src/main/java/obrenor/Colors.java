package obrenor;

import com.filter.camera.lite.store.R;

/** Color resources of the ad card. */
final class Colors {
    static final int transparent = R.color.transparent;

    private Colors() {
    }
}
