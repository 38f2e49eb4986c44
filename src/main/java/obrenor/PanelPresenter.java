package obrenor;

import android.animation.ObjectAnimator;
import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Drives the portrait slider: startAnimator sets the slider to the animator's range and moves the
 * thumb from its offset to its target; each move the user makes is then told to the update
 * listener as (mode, value in the range, index in the strip of the item whose slider it is).
 */
public class PanelPresenter {
    private final BottomPanelView view;
    private Function3<? super Integer, ? super Float, ? super Float, Unit> updateListener;
    private PanelAnimator current;
    private int index;

    public PanelPresenter(BottomPanelView view) {
        this.view = view;
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PanelAnimator animator = current;
                if (fromUser && animator != null && updateListener != null) {
                    updateListener.invoke(animator.mode, animator.startAlpha + progress, (float) index);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setUpdateListener(Function3<? super Integer, ? super Float, ? super Float, Unit> listener) {
        updateListener = listener;
    }

    public void startAnimator(PanelAnimator animator) {
        current = animator;
        // The panel's strip has just selected the item whose slider this is.
        index = ((PortraitEditPanel) view.getParent().getParent()).menuAdapter.getSelectedIndex();
        view.setMax((int) (animator.endAlpha - animator.startAlpha));
        ObjectAnimator.ofInt(view, "progress", (int) (animator.offset - animator.startAlpha),
                (int) (animator.target - animator.startAlpha)).setDuration(300).start();
    }
}
