package c.x.t;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the tab strip library (c.x.t, not served): one text tab per entry; a tap on another
 * tab selects it and tells the listener, a tap on the current one reports a reselect.
 */
public class ctl extends LinearLayout {
    /** What a tab shows. */
    public interface TabData {
        String getTabTitle();
    }

    public interface OnTabSelectListener {
        void onPageSelected(int position);

        void onPageReselected(int position);
    }

    private OnTabSelectListener listener;
    private int current;

    public ctl(Context context) {
        this(context, null);
    }

    public ctl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<? extends TabData> tabs) {
        removeAllViews();
        current = 0;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> select(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    private void select(int position) {
        boolean reselect = position == current;
        current = position;
        updateTabs();
        if (listener != null) {
            if (reselect) {
                listener.onPageReselected(position);
            } else {
                listener.onPageSelected(position);
            }
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? 0xFF1565C0 : 0xFF757575);
        }
    }
}
