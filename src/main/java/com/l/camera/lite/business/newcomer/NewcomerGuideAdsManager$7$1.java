/*
 * Listens to a rewarded ad's events. A dismissal or a failed show runs the stored callback. An
 * impression finds the top activity's content view and posts addHookView onto it. addHookView
 * builds a rounded, semi-transparent text banner and tags it so each parent gets at most one. It
 * slides the banner in from the left over four seconds and, six seconds after the slide ends,
 * posts another runnable holding the banner and its parent.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import obrenor.ActivityTracker;
import obrenor.AdListener;
import obrenor.AppContext;
import obrenor.DensityUtil;
import obrenor.ScreenUtil;
import obrenor.TextStyler;

public final class NewcomerGuideAdsManager$7$1
        implements AdListener {
    /**
     * Runs when the ad is dismissed or fails to show; clicks and impressions never reach it.
     */
    public final Function0<Unit> callback;

    public NewcomerGuideAdsManager$7$1(Function0<Unit> callback) {
        this.callback = callback;
    }

    public static final void addHookView(ViewGroup viewGroup) {
        // The view is kept in a Ref so the animator listener below can still read it after this
        // method has returned.
        Ref.ObjectRef view = new Ref.ObjectRef<>();
        // If the parent already has a view with this tag, a banner from an earlier impression is
        // still there and nothing new is added; the new banner gets the same tag further down.
        view.element = viewGroup.findViewWithTag("<tag_hookview>");
        if ((View) view.element != null) {
            Log.w("AdsManager", "hookView is present!");
            return;
        }
        // The banner width is a fixed fraction of the screen width: on a 1080 px screen it is
        // about 722.5, cut to 722 when the layout params are built.
        float adContentWidth = 0.6690141f * (float) ScreenUtil.getScreenWidth();
        view.element = new TextView(AppContext.getContext());
        ((TextView)(View)view.element).setBackgroundColor(0xffff0000);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dp(1f), Color.LTGRAY);
        gradientDrawable.setColor(Color.argb(190, 255, 255, 255));
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the right-hand corners are rounded by 20 dp and the left edge stays square.
        gradientDrawable.setCornerRadii(new float[]{
                0f, 0f, DensityUtil.dp(20f), DensityUtil.dp(20f),
                DensityUtil.dp(20f), DensityUtil.dp(20f), 0f, 0f
        });
        ((TextView)(View)view.element).setBackground(gradientDrawable);
        ((TextView)(View)view.element).setX(-adContentWidth);
        ((TextView)(View)view.element).setTextSize(2, 14f);
        ((TextView)(View)view.element).setGravity(Gravity.CENTER);
        // Three styled segments are built: the first and last in dark gray at size 14, the middle
        // one bold at size 16. apply writes them to the TextView.
        TextStyler styler = TextStyler.of((TextView)(View)view.element);
        styler.append("观看完整视频解锁");
        styler.color(Color.DKGRAY);
        styler.size(14, true);
        styler.append(" VIP ");
        styler.bold();
        styler.color(Color.DKGRAY);
        styler.size(16, true);
        styler.append("功能");
        styler.color(Color.DKGRAY);
        styler.size(14, true);
        styler.apply();
        ((TextView)(View)view.element).setPadding(((TextView) ((View) view.element)).getPaddingLeft(), DensityUtil.dp(10f), ((TextView)(View)view.element).getPaddingRight(), DensityUtil.dp(10f));
        ((TextView)(View)view.element).setTag("<tag_hookview>");
        // -2 is WRAP_CONTENT, so the height follows the text plus the 10 dp top and bottom
        // padding.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((int)adContentWidth, -2);
        layoutParams.topMargin = DensityUtil.dp(40f);
        viewGroup.addView((View)view.element, layoutParams);
        ((View)view.element).bringToFront();
        // Animates translationX from minus the full screen width to zero, so the banner enters
        // from the left and stops at its laid-out position.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view.element, "translationX", new float[]{-(float) ScreenUtil.getScreenWidth(), 0f});
        objectAnimator.setDuration(4000L);
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animator) {
                ((View)view.element).postDelayed(new NewcomerGuideAdsManager$7$1$1_(view, viewGroup), 6000L);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

        });
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        // Runs the same callback as a failed show, so the caller carries on whether or not the ad
        // was watched.
        callback.invoke();
    }

    @Override
    public void onAdImpression() {
        // The banner goes onto whichever activity is on top at impression time. With no such
        // activity or no content view, only a log line is written.
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null) {
            Log.i("AdsManager", "topActivity is " + activity);
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            if (viewGroup != null) {
                // Posted to the content view's queue so the banner is built on that view's UI
                // thread rather than inside this callback.
                viewGroup.post(() -> addHookView(viewGroup));
            } else {
                Log.i("AdsManager", "content is null");
            }
        } else {
            Log.i("AdsManager", "topActivity is null");
        }
    }

    @Override
    public void onAdShowFailed() {
        callback.invoke();
    }

}
