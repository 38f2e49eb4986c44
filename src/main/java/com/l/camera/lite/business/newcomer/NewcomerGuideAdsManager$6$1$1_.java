/*
 * Moves the view stored in a shared Ref.ObjectRef left by one screen width and leaves its removal
 * to NewcomerGuideAdsManager$6$1$2_ when the animation ends. Both classes read the same holder, so
 * the view removed is whatever element holds at that moment.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import kotlin.jvm.internal.Ref;
import obrenor.ScreenUtil;

/**
 * Slides the held view off to the left over three seconds, then removes it from the container.
 */
public final class NewcomerGuideAdsManager$6$1$1_ implements Runnable {

  public NewcomerGuideAdsManager$6$1$1_(Ref.ObjectRef holder,
      ViewGroup container) {
    this.holder = holder;
    this.container = container;
  }

  @Override
  public final void run() {
    // translationX runs from 0 to minus the screen width; on a 1080-pixel-wide screen the view
    // ends offset by -1080.
    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.element, "translationX",
        0F, -(float) ScreenUtil.getScreenWidth());
    animator.setDuration(3000);
    // AccelerateInterpolator starts slowly and speeds up toward the end of the three seconds.
    animator.setInterpolator(new AccelerateInterpolator());
    Intrinsics.checkNotNullExpressionValue(animator, "");
    animator.addListener(new NewcomerGuideAdsManager$6$1$2_(container, holder));
    animator.start();
  }

  public final Ref.ObjectRef holder;

  public final ViewGroup container;
}
