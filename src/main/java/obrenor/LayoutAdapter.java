/*
 * Shows each layout as a square PuzzleView preview and reports taps to one Listener. setData
 * copies the layout items into the adapter's own list but keeps the given bitmap list itself, and
 * every preview fills its pieces from those bitmaps. selectedIndex is read by binding and by the
 * click handler: it decides each preview's background and which callback a tap fires. Each change
 * to it rebinds the whole strip.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.collage.lib.puzzle.layout.PuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's layout strip: a small preview of each layout filled with the photos. A tap on the
 * chosen layout reports onItemClicked, a tap on another one onLayoutChanged.
 */
public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.PreviewHolder> {

    public interface Listener {
        void onItemClicked(PuzzleLayout puzzleLayout, int themeId, int type, int index);

        void onLayoutChanged(PuzzleLayout puzzleLayout, int themeId, int type, int index);
    }

    private final List<PuzzleItem> items = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private Listener listener;
    /**
     * -1 means no preview is selected, so the first tap on any preview fires onLayoutChanged.
     */
    private int selectedIndex = -1;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<PuzzleItem> layouts, List<Bitmap> bitmaps) {
        items.clear();
        items.addAll(layouts);
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        PuzzleLayout layout = items.get(position).layout;
        holder.bind(layout, bitmaps, position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            // A holder that is no longer bound gives NO_POSITION. With no listener set, a tap
            // returns before the selection changes.
            if (index == RecyclerView.NO_POSITION || listener == null) {
                return;
            }
            // This comparison must come before setSelectedIndex, which overwrites selectedIndex.
            // With 2 selected, tapping 2 gives onItemClicked, while tapping 5 selects 5 and gives
            // onLayoutChanged.
            boolean same = index == selectedIndex;
            setSelectedIndex(index);
            if (same) {
                listener.onItemClicked(layout, layout.getThemeId(), layout.getType(), index);
            } else {
                listener.onLayoutChanged(layout, layout.getThemeId(), layout.getType(), index);
            }
        });
    }

    /** A square preview of a layout, its pieces filled with the photos in turn. */
    static final class PreviewHolder extends RecyclerView.ViewHolder {
        final PuzzleView preview;

        PreviewHolder(Context context) {
            super(new PuzzleView(context));
            preview = (PuzzleView) itemView;
            // Each preview is 70 dp square. At density 2 that is 140 px, with a 10 px margin (140
            // / 14).
            int size = Math.round(70 * context.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            int margin = size / 14;
            params.setMargins(margin, margin, margin, margin);
            preview.setLayoutParams(params);
            preview.setTouchEnable(false);
            preview.setPiecePadding(2f);
        }

        void bind(PuzzleLayout layout, List<Bitmap> bitmaps, boolean selected) {
            preview.setPuzzleLayout(layout);
            // Pieces take the photos in turn, so 4 pieces and 3 bitmaps get bitmaps 0, 1, 2, 0.
            // With no bitmaps, nothing is added.
            for (int i = 0; i < layout.getPieceCount() && !bitmaps.isEmpty(); i++) {
                preview.addPieceBitmap(bitmaps.get(i % bitmaps.size()));
            }
            preview.setBackgroundNewColor(selected ? 0xFF2F9BFF : 0xFFE0E0E0);
        }
    }
}
