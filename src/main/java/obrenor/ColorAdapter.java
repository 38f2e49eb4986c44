/*
 * Copies the colour array once at construction, then gives each position a square view with an
 * oval background outlined according to whether it matches the single selected index. Changing the
 * selection rebinds the whole list, and a tap updates the selection before telling the listener.
 */
package obrenor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The editor's background colours (array puzzle_background_colors): a swatch each, the chosen one
 * ringed. A tap chooses the colour and reports it with its position.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int index);
    }

    private final int[] colors;
    private OnColorSelectedListener listener;
    /**
     * With -1 no swatch is ringed, because no position equals it.
     */
    private int selected = -1;

    public ColorAdapter(Context context) {
        TypedArray array = context.getResources().obtainTypedArray(R.array.puzzle_background_colors);
        colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The chosen position, or -1. */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int index) {
        // The index is not range-checked; for example, setSelected(5) with three colours rings no
        // swatch.
        selected = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // 36 dp converted to pixels: at density 2 that is 72 px, with margins of 72 / 6 = 12 px on
        // each side.
        int size = Math.round(36 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        view.setLayoutParams(params);
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(colors[position]);
        swatch.setStroke(position == selected ? 6 : 1, position == selected ? 0xFF2F9BFF : 0xFF9E9E9E);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than bind time because the row may have
            // moved; it is NO_POSITION while layout is pending, and then the tap is ignored.
            int index = holder.getBindingAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is set before the listener runs, so getSelected() inside the callback
            // already returns the tapped index.
            setSelected(index);
            if (listener != null) {
                listener.onColorSelected(colors[index], index);
            }
        });
    }

    static final class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View view) {
            super(view);
        }
    }
}
