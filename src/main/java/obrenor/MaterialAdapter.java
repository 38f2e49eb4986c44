package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The material list of a tab view: one cell per tap, the selected one marked; a tapped cell is
 * handed to the listener with its position.
 */
public final class MaterialAdapter extends BaseRecyclerAdapter<MaterialTap> {
    public Function2<? super Integer, ? super MaterialTap, Unit> onTapSelectedListener;
    public MaterialTap selectedTap;

    public MaterialAdapter() {
        setItemClickListener((view, position) -> {
            MaterialTap tap = getData(position);
            if (tap != null && this.onTapSelectedListener != null) {
                this.onTapSelectedListener.invoke(position, tap);
            }
            return Unit.INSTANCE;
        });
    }

    public final void setOnTapSelectedListener(Function2<? super Integer, ? super MaterialTap, Unit> listener) {
        this.onTapSelectedListener = listener;
    }

    /** Position of the first tap with that name, -1 if none. */
    public final int findTapIndex(String name) {
        for (int i = 0; i < this.data.size(); i++) {
            if (Intrinsics.areEqual(this.data.get(i).getName(), name)) {
                return i;
            }
        }
        return -1;
    }

    public final void setSelectedTap(MaterialTap tap) {
        this.selectedTap = tap;
        notifyDataSetChanged();
    }

    @Override
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        MaterialTap tap = getData(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(tap == null ? null : tap.getName());
        // The selected cell is drawn on light blue, the others on none.
        textView.setBackgroundColor(tap != null && tap == this.selectedTap ? 0xFFBBDEFB : 0);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // A cell is 1/4.5 of the screen wide, the step MaterialTabView.calcScrollOffset counts.
        textView.setLayoutParams(new ViewGroup.LayoutParams((int) (DensityUtils.getScreenWidth(parent.getContext()) / 4.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(parent.getContext(), 12);
        textView.setPadding(0, padding, 0, padding);
        return new BaseViewHolder(textView);
    }
}
