package obrenor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie view for loading animations: after each run it waits interruptWaitTime ms (when set)
 * and plays again; replay/stop start and end the loading animation.
 */
public class LottieView extends LottieAnimationView {
    private int interruptWaitTime;
    private final Runnable replay = this::playAnimation;

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (interruptWaitTime > 0 && isAttachedToWindow()) {
                    postDelayed(replay, interruptWaitTime);
                }
            }
        });
    }

    public void setInterruptWaitTime(int millis) {
        interruptWaitTime = millis;
    }

    public void replayLoadingAnimation() {
        setProgress(0f);
        playAnimation();
    }

    public void stopLoadingAnimation() {
        removeCallbacks(replay);
        cancelAnimation();
    }
}
