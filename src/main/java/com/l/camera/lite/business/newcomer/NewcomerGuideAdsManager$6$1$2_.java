/*
 * Listener paired with NewcomerGuideAdsManager$6$1$1_: the start, repeat and cancel callbacks only
 * check that their argument is not null, and onAnimationEnd removes the view held in the shared
 * holder from the captured container. The holder is read when the animation ends, not when this
 * listener is built.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;

public final class NewcomerGuideAdsManager$6$1$2_ implements Animator.AnimatorListener {

      public NewcomerGuideAdsManager$6$1$2_(ViewGroup container,
          Ref.ObjectRef holder) {
        this.container = container;
        this.holder = holder;
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
      }

      @Override
      public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        // Under Android's Animator contract a cancelled animation still gets onAnimationEnd, so a
        // cancel removes the view too.
        Intrinsics.checkNotNullParameter(animator, "animator");
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // holder.element must be a View at this point, or the cast throws ClassCastException.
        container.removeView((View) holder.element);
      }

      public final ViewGroup container;

      public final Ref.ObjectRef holder;
    }
