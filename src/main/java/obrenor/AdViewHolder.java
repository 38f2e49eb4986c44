/*
 * Holds one full-width ad row: create inflates and spans it across the staggered grid, setLabel
 * stores its text, and bind records its adapter position and shows that text. The close button
 * removes the row at the bound position through the ItemBinder.
 */
package obrenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.oneandroid.cuthorcts.R;

/**
 * Full-width ad row of the "mine" list (layout kx): the slot's label and a close button that
 * removes the row through the adapter.
 */
public class AdViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView labelView;
    public final View closeView;
    public final ItemBinder binder;
    public int slotData;
    public String label;
    /**
     * Stays -1 until bind runs, so a close tap before binding passes -1 to removeItem.
     */
    public int position = -1;

    public AdViewHolder(View itemView, ItemBinder binder) {
        super(itemView);
        this.binder = binder;
        labelView = itemView.findViewById(R.id.cut_ad_label);
        closeView = itemView.findViewById(R.id.cut_ad_close);
        // Reads position when tapped rather than when built, so a rebound holder removes its
        // current row.
        closeView.setOnClickListener(v -> binder.removeItem(position));
    }

    public static AdViewHolder create(ViewGroup parent, ItemBinder binder) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kx, parent, false);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the row cover every grid column instead of one cell.
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return new AdViewHolder(view, binder);
    }

    public void setSlotData(int slotData) {
        this.slotData = slotData;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * setLabel must come first, because bind only copies the stored label into the view.
     */
    public void bind(int position) {
        this.position = position;
        labelView.setText(label);
    }
}
