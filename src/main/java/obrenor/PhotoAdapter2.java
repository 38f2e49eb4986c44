/*
 * Shows each bitmap of the caller's list as a 64 dp square thumbnail, cropped to fill, with a
 * small delete mark overlaid in its top-end corner. The holder builds these views in code, with no
 * layout inflated. A tap on the mark is forwarded to the optional listener with the item's current
 * adapter position.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The picker's strip of picked photos: each thumbnail with a delete mark, which reports the
 * thumbnail's position. It shows the caller's list as it is; the caller notifies changes.
 */
public class PhotoAdapter2 extends RecyclerView.Adapter<PhotoAdapter2.ThumbHolder> {

    public interface OnDeleteListener {
        void delete(int position);
    }

    private final Context context;
    private final ArrayList<Bitmap> bitmaps;
    private OnDeleteListener onDeleteListener;

    public PhotoAdapter2(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(context);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // The list is read live at bind time, so the caller must notify the adapter after changing
        // it, or a stale position can index past the end.
        holder.thumb.setImageBitmap(bitmaps.get(position));
        holder.delete.setOnClickListener(v -> {
            // The position is looked up when the mark is tapped, not captured at bind time, so it
            // stays correct after earlier items are removed without a rebind. NO_POSITION (item
            // being removed or update pending) is ignored, as is a tap with no listener set.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && onDeleteListener != null) {
                onDeleteListener.delete(at);
            }
        });
    }

    static final class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView delete;

        ThumbHolder(Context context) {
            // A FrameLayout root lets the delete mark sit on top of the thumbnail, since later
            // children draw over earlier ones.
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            // 64 dp in pixels. At density 3.0, size is 192, each side margin is 12 and the delete
            // mark is 64 pixels square.
            int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 16, 0, size / 16, 0);
            root.setLayoutParams(params);
            thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(thumb, new FrameLayout.LayoutParams(size, size));
            delete = new TextView(context);
            delete.setText(R.string.photo_delete);
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            root.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        }
    }
}
