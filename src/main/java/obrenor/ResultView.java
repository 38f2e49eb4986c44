package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the views that show a face-trick result's options: a description, a free button and a
 * listener told of the user's choices.
 */
public abstract class ResultView extends FrameLayout {
    private ResultViewListener listener;

    public ResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setDescription(String description);

    public ResultViewListener getListener() {
        return listener;
    }

    public void setListener(ResultViewListener listener) {
        this.listener = listener;
    }

    /** Shows the free button when the layout has one. */
    public void setupFreeView(TextView freeView) {
        if (freeView != null) {
            freeView.setVisibility(View.VISIBLE);
        }
    }
}
