/*
 * Animator listener that detaches the view in the shared Ref from the given group once the
 * slide-out animation ends. The start, cancel and repeat callbacks only check that the animator is
 * not null.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;


public final class NewcomerGuideAdsManager$7$1$2_ implements Animator.AnimatorListener {
  public final ViewGroup group;
  public final Ref.ObjectRef holder;

  public NewcomerGuideAdsManager$7$1$2_(ViewGroup group, Ref.ObjectRef holder) {
    this.group = group;
    this.holder = holder;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
    // The holder is read when the animation ends, not at construction, so this removes whatever
    // view the Ref holds at that moment.
    group.removeView((View) holder.element);
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
  }
}
