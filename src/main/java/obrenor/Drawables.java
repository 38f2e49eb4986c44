/*
 * Gives the ad card's two drawables short names by copying their ids from the app's R class.
 */
package obrenor;

import com.filter.camera.lite.store.R;

/** Drawable resources of the ad card. */
final class Drawables {
    static final int rectangle_e3e3e3_8dp = R.drawable.rectangle_e3e3e3_8dp;
    static final int ad_banner_view_button_background = R.drawable.ad_banner_view_button_background;

    private Drawables() {
    }
}
