/*
 * Horizontal row of TextViews built from the public items list. Callers fill items and may set
 * selectId, then call bind. bind rebuilds one child per item, marks the child whose id matches
 * selectId as selected, and switches the given StateView to EMPTY or DATA. setSpiralSelectId later
 * moves the selection in place by index, so it relies on the children still being in items order.
 * release drops the views and both callbacks.
 */
package obrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Row of spiral menu entries. bind shows the entries, or the state view's empty state when there are
 * none; a tap on an entry goes to the click callback.
 */
public class SpiralMenuView extends LinearLayout {
    public final List<SpiralItem> items = new ArrayList<>();
    public Function1<? super SpiralItem, Unit> onSpiralClick;
    public Function0<Unit> closeMenu;
    public String selectId;
    public int selectedId;

    public SpiralMenuView(Context context) {
        this(context, null);
    }

    public SpiralMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bind(StateView stateView, int selectedId) {
        this.selectedId = selectedId;
        // Clearing first keeps repeated bind calls from adding duplicate entries; it also drops
        // any child added by other code.
        removeAllViews();
        for (SpiralItem item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.title);
            // A null selectId matches no item, so nothing starts selected.
            view.setSelected(item.id.equals(selectId));
            // onSpiralClick is read at tap time, so a callback set or cleared after bind still
            // takes effect; with none set, the tap does nothing.
            view.setOnClickListener(v -> {
                if (onSpiralClick != null) {
                    onSpiralClick.invoke(item);
                }
            });
            addView(view);
        }
        stateView.setLayoutState(items.isEmpty() ? StateView.LayoutState.EMPTY : StateView.LayoutState.DATA);
    }

    public void setOnSpiralClick(Function1<? super SpiralItem, Unit> listener) {
        this.onSpiralClick = listener;
    }

    public void setCloseMenu(Function0<Unit> closeMenu) {
        this.closeMenu = closeMenu;
    }

    public void setSpiralSelectId(String id) {
        this.selectId = id;
        // Stops at the smaller of child count and items size. If items changed since the last
        // bind, children and items are paired by position and the surplus on either side is
        // skipped.
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            getChildAt(i).setSelected(items.get(i).id.equals(id));
        }
    }

    public void release() {
        removeAllViews();
        onSpiralClick = null;
        closeMenu = null;
    }
}
