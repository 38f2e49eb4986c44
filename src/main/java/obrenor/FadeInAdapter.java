/*
 * Wraps a RecyclerView adapter so each view gets one animator, which fades alpha from fromAlpha up
 * to 1.
 */
package obrenor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FadeInAdapter extends AnimationAdapterBase {

    public final float fromAlpha;

    public FadeInAdapter(RecyclerView.Adapter adapter) {
        // The default start is fully transparent, alpha 0.
        this(adapter, 0.0f);
    }

    public FadeInAdapter(RecyclerView.Adapter adapter, float fromAlpha) {
        super(adapter);
        this.fromAlpha = fromAlpha;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // A fromAlpha of 1 gives no visible fade.
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 1f)};
    }
}
