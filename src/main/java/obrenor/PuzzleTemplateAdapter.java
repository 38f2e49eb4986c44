package obrenor;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's template strip: a preview of each layout offered for the picked photos. A tap
 * reports the item and its number within its kind (the grid or theme number, 0 for the classic).
 */
public class PuzzleTemplateAdapter extends RecyclerView.Adapter<LayoutAdapter.PreviewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PuzzleItem item, int themeId);
    }

    private final List<PuzzleItem> items = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<PuzzleItem> templates, List<Bitmap> bitmaps) {
        items.clear();
        items.addAll(templates);
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LayoutAdapter.PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutAdapter.PreviewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(LayoutAdapter.PreviewHolder holder, int position) {
        PuzzleItem item = items.get(position);
        holder.bind(item.layout, bitmaps, false);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, item.layout.getThemeId());
            }
        });
    }
}
