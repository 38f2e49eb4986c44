/*
 * Wraps a full-width SeekBar built in code and passes only user-made changes to the listener, as
 * the decimal string of the new value. initProgress records the gender and moves the bar without
 * reaching the listener.
 */
package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A 0-100 seek bar that reports each value the user moves it to, as text.
 */
public class ProgressSeekBarView extends FrameLayout {

    public interface SeekBarListener {
        void onProgressChanged(String progressText);
    }

    public final SeekBar seekBar;
    public String gender;
    private SeekBarListener listener;

    public ProgressSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Programmatic moves, such as from initProgress, arrive with fromUser false and
                // are dropped, as is every change while no listener is set. Dragging to 37 sends
                // "37".
                if (fromUser && listener != null) {
                    listener.onProgressChanged(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setMOptProgressListener(SeekBarListener listener) {
        this.listener = listener;
    }

    /** Puts the bar at progress for the given gender's result. */
    public void initProgress(int progress, String gender) {
        this.gender = gender;
        // ProgressBar clamps the value to 0..max, so 150 shows as 100.
        seekBar.setProgress(progress);
    }
}
