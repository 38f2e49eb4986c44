/*
 * Runnable that slides the view held in the shared Ref from translationX 0 to a full screen width
 * left over 3000 ms, on an accelerating curve. It then leaves removal to a listener given the same
 * group and holder.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import obrenor.ScreenUtil;

public final class NewcomerGuideAdsManager$7$1$1_ implements Runnable {

  public final Ref.ObjectRef holder;
  public final ViewGroup group;

  public NewcomerGuideAdsManager$7$1$1_(Ref.ObjectRef holder, ViewGroup group) {
    this.holder = holder;
    this.group = group;
  }

  @Override
  public final void run() {
    // Ending at minus the screen width leaves the banner, which is narrower than the screen,
    // entirely off the left edge before it is removed.
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(holder.element, "translationX", 0.0F,
            -(float) ScreenUtil.getScreenWidth());
    animator.setDuration(3000L);
    animator.setInterpolator(new AccelerateInterpolator());
    Intrinsics.checkNotNullExpressionValue(animator, "");
    animator.addListener(new NewcomerGuideAdsManager$7$1$2_(group, holder));
    animator.start();
  }
}
