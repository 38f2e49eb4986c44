/*
 * A FrameLayout holding one centred TextView with the reload text. setLayoutState records the
 * state and shows the text only for EMPTY, hiding it for DATA. Tapping the text calls the reload
 * listener if one is set. The state starts as DATA with the text hidden, so the two agree from
 * construction on.
 */
package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

/**
 * Placeholder over a list: shows the empty state with a reload tap, or gets out of the way for data.
 */
public class StateView extends FrameLayout {

    public enum LayoutState {
        EMPTY,
        DATA
    }

    public interface OnReloadListener {
        void onReload();
    }

    public final TextView messageView;
    public OnReloadListener reloadListener;
    public LayoutState layoutState = LayoutState.DATA;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.cutout_state_reload);
        // The listener is read at tap time, so it can be set after construction; without one, the
        // tap does nothing.
        messageView.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.onReload();
            }
        });
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden at the start to match the default DATA state; otherwise the reload message would
        // show before any setLayoutState call.
        messageView.setVisibility(GONE);
    }

    public void setReloadOnclickListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setLayoutState(LayoutState state) {
        this.layoutState = state;
        // Only EMPTY shows the message; DATA, and any later call with DATA, hides it again.
        messageView.setVisibility(state == LayoutState.EMPTY ? VISIBLE : GONE);
    }

    public LayoutState getLayoutState() {
        return layoutState;
    }
}
