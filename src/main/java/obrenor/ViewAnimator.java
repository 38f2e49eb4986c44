/*
 * Plays view animations loaded from resources and skips them when the view is null or its Activity
 * is finishing. The named helpers fix the duration (200 ms fade, 300 ms slides) and call animate,
 * which adds a decelerate interpolator and a listener running the optional start and end
 * callbacks. The end callback is dropped if the activity started finishing while the animation
 * ran.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.oneandroid.cuthorcts.R;

public class ViewAnimator {

    public static void fadeIn(final View v) {
        animate(v, 200, R.anim.fscv_fade_in, null, null);
    }

    public static void hideDown(final View v, final Runnable onEnd) {
        animate(v, 300, R.anim.cutedit_down_out, null, onEnd);
    }

    public static void hideUp(final View v, final Runnable onEnd) {
        animate(v, 300, R.anim.cutedit_up_out, null, onEnd);
    }

    public static void showDown(final View v) {
        animate(v, 300, R.anim.cutedit_down_in, null, null);
    }

    public static void animate(final View v, final int time, final int anim, final Runnable onStart, final Runnable onEnd) {
        if (isActivityGone(v)) {
            return;
        }
        Animation a = AnimationUtils.loadAnimation(v.getContext(), anim);
        // This duration replaces whatever duration the animation resource declares.
        a.setDuration(time);
        a.setInterpolator(new DecelerateInterpolator());
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation anim) {
                if (onStart != null) {
                    onStart.run();
                }
            }

            @Override
            public void onAnimationRepeat(final Animation anim) {
            }

            @Override
            public void onAnimationEnd(final Animation anim) {
                // The listener is removed and the view's animation cleared before onEnd runs, so
                // onEnd sees the view with no animation set.
                anim.setAnimationListener(null);
                v.clearAnimation();
                if (!isDetached(v)) {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }
        });
        v.startAnimation(a);
    }

    public static boolean isActivityGone(final View v) {
        if (v == null) {
            return true;
        }
        Context ctx = v.getContext();
        // A context that is not an Activity, such as an application context, never counts as gone.
        if (ctx instanceof Activity) {
            return ((Activity)ctx).isFinishing();
        }
        return false;
    }

    public static boolean isDetached(final View v) {
        // Delegates to isActivityGone, so this is true only for a null view or a finishing
        // Activity context, regardless of window attachment.
        return isActivityGone(v);
    }
}
