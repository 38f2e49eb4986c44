/*
 * Ad listener that passes dismiss, impression and failure events to callbacks supplied by the
 * caller. On impression it also lays a sliding prompt banner over the top activity's content view.
 * On impression and on failure it first asks RequestDispatcher to reload the slot with the stored
 * placement, id and start time, then runs the matching callback. addHookView builds the banner and
 * tags it, so a second call finds the tag and returns. It slides the banner in from the left over
 * 4 s, and 6 s after the slide ends it posts a runnable built from the same holder and container.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import obrenor.ActivityTracker;
import obrenor.AdListener;
import obrenor.AppContextHolder;
import obrenor.DensityUtil;
import obrenor.ScreenUtil;
import obrenor.RequestDispatcher;
import obrenor.TextStyler;

public final class NewcomerGuideAdsManager$6$1 implements AdListener {
	/**
	 * These fields are copied from the enclosing lambda's constructor and never change, so
	 * repeated impressions or failures reload the same slot with the same start time.
	 */
	public final String $adId;
	public final String $adPlacement;
	public final Function0<Unit> $onDismissed;
	public final Function0<Unit> $onFailed;
	public final Function0<Unit> $onImpression;
	public final long $startTime;

	public NewcomerGuideAdsManager$6$1(
			final Function0<Unit> $onDismissed,
			final String $adPlacement,
			final String $adId,
			final long $startTime,
			final Function0<Unit> $onFailed,
			final Function0<Unit> $onImpression
	) {
		this.$onDismissed = $onDismissed;
		this.$adPlacement = $adPlacement;
		this.$adId = $adId;
		this.$startTime = $startTime;
		this.$onFailed = $onFailed;
		this.$onImpression = $onImpression;
	}

	// Slides a hint banner in over the content view and schedules it to slide out again.
	public static final void addHookView(ViewGroup container) {
		// The view is kept in a Ref holder so the animation listener and the delayed runnable read
		// the same reference after this method returns.
		Ref.ObjectRef hookView = new Ref.ObjectRef<>();
		// Only one banner per container: if a view with this tag is already attached, for example
		// from an earlier impression, nothing is added or animated.
		if ((hookView.element = container.findViewWithTag("<tag_hookview>")) != null) {
			Log.w("AdsManager", "hookView is present!");
			return;
		} else {
			// Banner width is a fixed fraction of the screen width; on a 1080-pixel-wide screen
			// this is about 722.5, truncated to 722 for the layout params below.
			float width = ScreenUtil.getScreenWidth() * 0.6690141F;
			TextView hookTextView = new TextView(AppContextHolder.getContext());
			hookTextView.setBackgroundColor(-65536);
			GradientDrawable background = new GradientDrawable();
			background.setStroke(DensityUtil.dp(1.0F), -3355444);
			background.setColor(Color.argb(190, 255, 255, 255));
			// Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
			// right-hand corners are rounded, which suits a banner entering from the left edge.
			background.setCornerRadii(new float[]{0.0F, 0.0F, DensityUtil.dp(20.0F), DensityUtil.dp(20.0F), DensityUtil.dp(20.0F), DensityUtil.dp(20.0F), 0.0F, 0.0F});
			Unit unit = Unit.INSTANCE;
			hookTextView.setBackground(background);
			// Starts off the left edge so the view stays hidden between being added and the
			// animator's first frame.
			hookTextView.setX(-width);
			hookTextView.setTextSize(2, 14.0F);
			hookTextView.setGravity(17);
			TextStyler styler = TextStyler.of(hookTextView);
			styler.setText("观看完整视频可查看生成的图片");
			styler.setTextColor(-12303292);
			styler.setTextSize(14, true);
			styler.apply();
			hookTextView.setPadding(hookTextView.getPaddingLeft(), DensityUtil.dp(10.0F), hookTextView.getPaddingRight(), DensityUtil.dp(10.0F));
			unit = Unit.INSTANCE;
			hookView.element = hookTextView;
			((TextView) hookView.element).setTag("<tag_hookview>");

			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, -2);
			params.topMargin = DensityUtil.dp(40.0F);
			Unit paramsUnit = Unit.INSTANCE;
			container.addView((View) hookView.element, params);

			((View) hookView.element).bringToFront();
			// Starts a full screen width to the left, which is more than the banner's width, so it
			// slides from fully hidden to its resting place over 4000 ms.
			ObjectAnimator anim = ObjectAnimator.ofFloat(hookView.element, "translationX", new float[]{-(float) ScreenUtil.getScreenWidth(), 0.0F});
			anim.setDuration(4000L);
			Intrinsics.checkNotNullExpressionValue(anim, "");
			anim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					Intrinsics.checkNotNullParameter(animator, "animator");
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					Intrinsics.checkNotNullParameter(animator, "animator");
					// Once the slide-in ends, the banner stays for 6000 ms before the runnable
					// built from the same holder and container runs; cancel and repeat do nothing
					// here.
					Object shownView = hookView.element;
					Intrinsics.checkNotNullExpressionValue(shownView, "hookView");
					((View) shownView).postDelayed(new NewcomerGuideAdsManager$6$1$1_(hookView, container), 6000L);
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					Intrinsics.checkNotNullParameter(animator, "animator");
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
					Intrinsics.checkNotNullParameter(animator, "animator");
				}
			});
			anim.setInterpolator(new AccelerateDecelerateInterpolator());
			anim.start();
		}
	}

	@Override
	public void onAdDismissed() {
		// Dismissal only runs the callback; unlike impression and failure, it does not reload the
		// slot.
		$onDismissed.invoke();
	}

	@Override
	public void onAdImpression() {
		// Preloads the ad again for the next show before the caller's callback runs, with the
		// placement passed as both placement arguments.
		RequestDispatcher.INSTANCE.reloadSlot(this.$adPlacement, this.$adId, this.$adPlacement, this.$startTime);
		// The caller's impression callback runs before the banner is scheduled, whether or not a
		// top activity exists.
		this.$onImpression.invoke();

		Activity topActivity = ActivityTracker.getTopActivity();
		if (topActivity != null) {
			Log.i("AdsManager", Intrinsics.stringPlus("topActivity is ", topActivity));
			// The banner is attached to the activity's android.R.id.content root.
			ViewGroup container = (ViewGroup) topActivity.findViewById(android.R.id.content);
			if (container != null) {
				// Posting defers the insertion to the container's message queue instead of doing
				// it inside the ad callback.
				container.post(() -> {
					addHookView(container);
				});
			} else {
				Log.i("AdsManager", "content is null");
			}
		} else {
			Log.i("AdsManager", "topActivity is null");
		}
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdFailed() {
		// Failure reloads the slot with the same arguments as an impression, before the caller's
		// failure callback runs.
		RequestDispatcher.INSTANCE.reloadSlot(this.$adPlacement, this.$adId, this.$adPlacement, this.$startTime);
		this.$onFailed.invoke();
	}
}
