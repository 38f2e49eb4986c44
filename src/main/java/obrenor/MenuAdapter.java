/*
 * Keeps the strip's entries in order, with one selected position that every bound row reads to
 * pick its colours; -1 means nothing is selected. Adding an entry notifies only the new row.
 * Clearing, selecting and dismissing redraw every row, because a change of selection alters the
 * colours of two rows. A tap reads the row's position at the moment of the tap, so the selection
 * and both listeners get the entry as it stands then.
 */
package obrenor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The portrait strip's entries, one plain labelled box each (the selected one highlighted). A tap
 * selects the entry, then tells the selected listener (with the entry's view) and the click
 * listener (with its event). The current event is the selected one; dismiss clears the selection.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(MenuEvent<Object> event);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View itemView);
    }

    /**
     * The order in this list is the order of the strip, and row positions index into it.
     */
    private final List<MenuEvent<Object>> events = new ArrayList<>();
    /**
     * clear() leaves this as it is, so it can point past an emptied list until it is set again.
     */
    private int selectedIndex = -1;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void clear() {
        events.clear();
        notifyDataSetChanged();
    }

    public void addEvent(MenuEvent<Object> event) {
        events.add(event);
        notifyItemInserted(events.size() - 1);
    }

    public MenuEvent<Object> getCurrentEvent() {
        // Gives null for -1 or for a stale index, for example index 3 after clear() has emptied
        // the list.
        return selectedIndex >= 0 && selectedIndex < events.size() ? events.get(selectedIndex) : null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Every row is redrawn so the row that was selected before loses its highlight too.
        notifyDataSetChanged();
    }

    public void dismiss() {
        setSelectedIndex(-1);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // At least 140 pixels each way, so short labels still give a square tap target.
        view.setMinWidth(140);
        view.setMinHeight(140);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        boolean selected = position == selectedIndex;
        // The label is the item's numeric id shown as text.
        view.setText(String.valueOf(events.get(position).getItem().id));
        view.setTextColor(selected ? Color.BLACK : Color.WHITE);
        view.setBackgroundColor(selected ? Color.rgb(255, 200, 61) : Color.rgb(60, 60, 70));
        view.setOnClickListener(v -> {
            // NO_POSITION happens while the row is being removed or the adapter has changes
            // waiting for layout; such taps are ignored.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is set before the listeners run, so a listener that calls
            // getCurrentEvent gets the tapped entry.
            setSelectedIndex(index);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(events.get(index));
            }
        });
    }
}
