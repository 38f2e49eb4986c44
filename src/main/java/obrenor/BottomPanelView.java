package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The portrait panel's slider; PanelPresenter drives it. */
public class BottomPanelView extends SeekBar {
    public BottomPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
