/*
 * Copies the ad card layout's view ids from the store module's R class into package-private
 * constants. Code in this package can then name them through Ids without importing that R.
 */
package obrenor;

import com.filter.camera.lite.store.R;

/** View ids of the ad card layout. */
final class Ids {
    static final int iv_delete = R.id.iv_delete;
    static final int card_title = R.id.card_title;
    static final int card_footer_btn = R.id.card_footer_btn;
    static final int top_layout = R.id.top_layout;
    static final int pop_ad_root = R.id.pop_ad_root;
    static final int content_layout = R.id.content_layout;
    static final int rl_ad_icon = R.id.rl_ad_icon;
    static final int card_content_bg = R.id.card_content_bg;
    static final int container_truth = R.id.container_truth;
    static final int container_placeholder = R.id.container_placeholder;
    static final int ad_choice_container = R.id.ad_choice_container;
    static final int banner_ad_container = R.id.banner_ad_container;
    static final int frame_container = R.id.frame_container;
    static final int card_content = R.id.card_content;

    /**
     * No instance is ever made; only the static fields are read.
     */
    private Ids() {
    }
}
