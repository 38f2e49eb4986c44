/*
 * Inflates an ad card layout and fills it from the inherited adController, choosing between a
 * banner layout and a popup-style layout for each ad. After construction, callers set the click
 * position and delete listener, then call bindAd with the list position each time an ad is shown.
 * The delete button reports the position stored at the moment of the click. The touchIntercepted
 * flag lets the card swallow all touches before they reach its children.
 */
package obrenor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import common.ads.card.layout.view.base.BaseAdCardView;

import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

public class AdFlowCardView extends BaseAdCardView {

    public View topLayout;
    public TextView footerButton;
    public ImageView adIconView;
    public ImageView deleteButton;
    public TextView titleView;
    public NativeMediaView mediaView;
    public FrameLayout bannerContainer;
    public ViewGroup popAdRoot;
    public FrameLayout contentLayout;
    public View adChoiceContainer;
    public ConstraintLayout truthContainer;
    public ConstraintLayout placeholderContainer;
    public View frameContainer;
    /**
     * When true, this card claims every touch and its children get none; bindAd clears it whenever
     * a native ad is bound.
     */
    public boolean touchIntercepted = false;

    public AdFlowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchIntercepted) {
            return true;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // Errors while dispatching the touch are treated as "not intercepted"
            return false;
        }
    }
    /**
     * Stays -1 until setClickPosition is called; the delete click sends whatever value it holds at
     * that moment.
     */
    public int clickPosition = -1;
    public OnDeleteClickListener clickDeleteListener;

    public void setClickPosition(int position) {
        this.clickPosition = position;
    }

    public void setOnClickDeleteListener(OnDeleteClickListener listener) {
        clickDeleteListener = listener;
    }

    @Override
    public void bindAd(int pos) {
        // The card is shown and filled only when a native ad is present; with no ad, every view
        // keeps its earlier state, yet the click blocking at the end still runs.
        if (adController != null && adController.getNativeAd() != null) {
            setVisibility(VISIBLE);
            // Visibility of the delete button follows the manager's isAdDestroyed flag, read anew
            // on each bind.
            deleteButton.setVisibility(AdManager.Companion.getInstance(getContext()).isAdDestroyed() ? VISIBLE : GONE);
            touchIntercepted = false;
            adChoiceContainer.setVisibility(VISIBLE);
            truthContainer.setVisibility(VISIBLE);

            placeholderContainer.setVisibility(GONE);
            // Banner and popup layouts exclude each other: a banner ad shows bannerContainer and
            // hides popAdRoot, and any other ad does the reverse.
            final int pop_vis = adController.isBanner() ? GONE : VISIBLE;
            final int banner_vis = adController.isBanner() ? VISIBLE : GONE;
            bannerContainer.setVisibility(banner_vis);
            popAdRoot.setVisibility(pop_vis);
            frameContainer.setBackground(ContextCompat.getDrawable(getContext(), Drawables.rectangle_e3e3e3_8dp));
            contentLayout.setBackground(ContextCompat.getDrawable(getContext(), Colors.transparent));

            adIconView.setBackground(ContextCompat.getDrawable(getContext(), Colors.transparent));
            footerButton.setBackground(ContextCompat.getDrawable(getContext(), Drawables.ad_banner_view_button_background));

            final String title = adController.getTitle();
            // An empty or null title leaves titleView with its earlier text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            topLayout.setVisibility(VISIBLE);
            final String callToAction = adController.getCallToAction();
            if (!TextUtils.isEmpty(callToAction)) {
                footerButton.setText(callToAction);
            } else {
                // An empty or null call-to-action falls back to the ad_more string, so the button
                // still gets generic text.
                footerButton.setText(Strings.ad_more);
            }
            popAdRoot.setOnClickListener(null);
            // Maps layout ids to ad roles for views inside popAdRoot; all of them except
            // card_content are also looked up in initViews.
            final AdConfig.Builder adConfigBuilder = new AdConfig.Builder(popAdRoot);
            adConfigBuilder.setTitleViewId(Ids.card_title);
            adConfigBuilder.setContentViewId(Ids.card_content);
            adConfigBuilder.setIconId(Ids.rl_ad_icon);
            adConfigBuilder.setMediaId(Ids.card_content_bg);
            adConfigBuilder.setFooterId(Ids.card_footer_btn);
            adConfigBuilder.setAdChoiceId(Ids.ad_choice_container);
            final AdConfig adConfig = adConfigBuilder.build();
            AdViewHelper.getInstance().setPosition(pos);
            // Media, icon, title and footer button are the views handed to bindAdViews as
            // clickable, with null in the fourth slot.
            List<View> clickableViews = AdViewHelper.getInstance().collectViews(mediaView,
                    adIconView, titleView,
                    null, footerButton);
            adController.bindAdViews(adConfig, clickableViews);
        }
        //屏蔽上层点击事件
        setOnClickListener(null);
        // The no-op listener makes placeholderContainer clickable, so taps on it stop there even
        // when no ad was bound.
        placeholderContainer.setOnClickListener(v -> {});
    }

    /**
     * Runs once from the constructor: inflates ad_flow_ad_item into this view and caches the child
     * references that bindAd relies on.
     */
    public final void initViews() {
        inflate(getContext(), Layouts.ad_flow_ad_item, this);
        deleteButton = findViewById(Ids.iv_delete);
        titleView = findViewById(Ids.card_title);
        footerButton = findViewById(Ids.card_footer_btn);
        topLayout = findViewById(Ids.top_layout);
        popAdRoot = findViewById(Ids.pop_ad_root);
        contentLayout = findViewById(Ids.content_layout);
        adIconView = findViewById(Ids.rl_ad_icon);
        mediaView = findViewById(Ids.card_content_bg);
        truthContainer = findViewById(Ids.container_truth);
        placeholderContainer = findViewById(Ids.container_placeholder);
        adChoiceContainer = findViewById(Ids.ad_choice_container);
        bannerContainer = findViewById(Ids.banner_ad_container);
        frameContainer = findViewById(Ids.frame_container);

        // The listener is set after construction, so it is looked up at click time
        if (deleteButton != null) {
            deleteButton.setOnClickListener(view -> {
                if (AdFlowCardView.this.clickDeleteListener != null) {
                    AdFlowCardView.this.clickDeleteListener.onDeleteClick(AdFlowCardView.this.clickPosition);
                }
            });
        }
    }

}
