/*
 * Binds one square item per entry of the puzzle_background_pics array, loading each thumbnail from
 * the store host with Glide. A tap looks up the stored download record at that moment and passes
 * it with the URL, position and holder to the listener, which can then call setSelected to ring
 * the item and setProgress to show a download on it. The selected index is the only state shared
 * across items, and changing it rebinds every item.
 */
package obrenor;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The editor's background pictures (array puzzle_background_pics, served by the store host under
 * files/puzzle/background/). A tap reports the picture with its record when it was downloaded before;
 * the chosen one is ringed and a download shows its progress on the item.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    /**
     * The record is null when the picture has not been downloaded; the holder lets the listener
     * report progress on the tapped item.
     */
    public interface OnBackgroundClickListener {
        void onBackgroundClick(String id, String originalUrl, int position, ViewHolder holder, Record record);
    }

    /** A downloaded picture. */
    public static final class Record {
        public final String path;

        Record(String path) {
            this.path = path;
        }
    }

    /** The store type of the pictures, as the editor downloads them. */
    public static final int TYPE = 100000;

    private final Context context;
    private final String[] ids;
    private OnBackgroundClickListener listener;
    /**
     * -1 means no item is ringed.
     */
    private int selected = -1;

    public BackgroundAdapter(Context context) {
        this.context = context;
        this.ids = context.getResources().getStringArray(R.array.puzzle_background_pics);
    }

    /**
     * For id "a" this gives the store host followed by files/puzzle/background/a.jpg.
     */
    public static String urlOf(String id) {
        return HostUrlsKt.getCutStoreHost() + "files/puzzle/background/" + id + ".jpg";
    }

    /** The record the store keeps of a picture downloaded before (StoreFileSaver), or null. */
    public Record recordOf(String id) {
        // Records are keyed by the store type and the id, for example "100000_a" for id "a".
        String saved = context.getSharedPreferences("store_files", Context.MODE_PRIVATE).getString(TYPE + "_" + id, null);
        try {
            // A record whose JSON does not parse or has no "path" counts as not downloaded.
            return saved == null ? null : new Record(new JSONObject(saved).getString("path"));
        } catch (JSONException e) {
            return null;
        }
    }

    public void setListener(OnBackgroundClickListener listener) {
        this.listener = listener;
    }

    /** The chosen position, or -1. */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int index) {
        selected = index;
        // Every item is rebound so the old ring is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    /** Shows a download's progress on the item; 0 and 100 hide it. */
    public void setProgress(ViewHolder holder, int progress) {
        holder.progress.setText(progress + "%");
        holder.progress.setVisibility(progress > 0 && progress < 100 ? TextView.VISIBLE : TextView.GONE);
    }

    @Override
    public int getItemCount() {
        return ids.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String id = ids[position];
        Glide.with(context).load(urlOf(id)).placeholder(R.drawable.shape_album_cover_placeholder).centerCrop().into(holder.thumb);
        // The padding set in the holder leaves a border around the thumbnail, and this colour
        // fills it to ring the chosen item.
        holder.itemView.setBackgroundColor(position == selected ? 0xFF2F9BFF : 0x00000000);
        // Recycled holders may still show an earlier download's progress, so it is hidden on every
        // bind.
        holder.progress.setVisibility(TextView.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the item may have moved since it was bound;
            // NO_POSITION means it is no longer in the adapter.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && listener != null) {
                // The record is looked up on each tap, so a download finished after binding is
                // seen.
                listener.onBackgroundClick(id, urlOf(id), at, holder, recordOf(id));
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView progress;

        ViewHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            // Items are 56dp squares; at density 2 this gives 112 pixels, a margin of 9 (112 / 12,
            // rounded down) and a ring of 7 (112 / 16).
            int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 12, size / 12, size / 12, size / 12);
            root.setLayoutParams(params);
            int ring = size / 16;
            root.setPadding(ring, ring, ring, ring);
            thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progress = new TextView(context);
            progress.setTextColor(0xFFFFFFFF);
            progress.setBackgroundColor(0x99000000);
            progress.setGravity(Gravity.CENTER);
            // Added after the thumbnail, so the progress text is drawn over it.
            root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
