/*
 * Binds one image cell of a grid. The constructor looks up the cell's views and stores the
 * callbacks. bind reads a String path from the item, sizes the thumbnail to the image's aspect
 * ratio and loads it with Glide. It then routes each view's clicks through the static handlers to
 * those callbacks. Every handler skips a null callback, and bind null-checks every view before
 * use.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oneandroid.cuthorcts.R;

public final class ImageViewHolder
        extends BaseRecyclerAdapter.BaseViewHolder {
    public final ImageView thumbnail;
    public final View selectArea;
    public final View deleteButton;
    public final ImageView overlay;
    public final View badge;

    public final Function1<String, Unit> onPreview;
    public final Function1<String, Unit> onSelect;
    public final Function1<String, Unit> onDelete;
    public final Function0<Unit> cellClick;


    public ImageViewHolder(final View view,
                           final Function0<Unit> cellClick,
                           final Function1<? super String, Unit> onPreview,
                           final Function1<? super String, Unit> onSelect,
                           final Function1<? super String, Unit> onDelete) {
        super(view);
        this.cellClick = cellClick;
        // A callback that accepts any supertype of String also accepts a String, so narrowing the
        // field type only changes how invoke is typed.
        this.onPreview = (Function1<String, Unit>) onPreview;
        this.onSelect = (Function1<String, Unit>) onSelect;
        this.onDelete = (Function1<String, Unit>) onDelete;
        // Any of these lookups is null when the inflated layout lacks the id, which is why bind
        // checks each view first.
        thumbnail = view.findViewById(R.id.wh);
        selectArea = view.findViewById(R.id.au0);
        deleteButton = view.findViewById(R.id.atz);
        overlay = view.findViewById(R.id.wl);
        badge = view.findViewById(R.id.au2);
        // The header cell spans all columns of the staggered grid
        final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        final StaggeredGridLayoutManager.LayoutParams params;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            params = (StaggeredGridLayoutManager.LayoutParams) lp;
        } else {
            params = null;
        }
        // Layout params of another type, or none at all, leave the span as it is.
        if (params != null) {
            params.setFullSpan(true);
        }
    }

    public final void bind(final CutItem bean, final boolean isSelected) {
        String path;
        Object data = bean.getData();
        if (data instanceof String) {
            path = (String) data;
        } else {
            path = null;
        }
        // Items whose data is not a String return here without touching the views, so a recycled
        // holder keeps the listeners and image from its earlier bind.
        if (path == null) {
            return;
        }
        // The lambdas need a variable assigned once; path itself is assigned in two branches.
        final String path1 = path;
        final int calculateThumbnailWidth = calculateThumbnailWidth(path);

        if (thumbnail != null) {
            // A result of -1 leaves the thumbnail's layout width unchanged.
            if (calculateThumbnailWidth > 0) {
                thumbnail.getLayoutParams().width = calculateThumbnailWidth;
            }
            thumbnail.setOnClickListener(v -> onPreviewClick(this, path1, v));
            // DiskCacheStrategy.NONE stops Glide from storing this load in its disk cache.
            Glide.with(itemView.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(thumbnail);
        }
        if (selectArea != null) {
            selectArea.setOnClickListener(v -> onSelectClick(this, path1, v));
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(v -> onCellClick(this, v));
        }
        if (overlay != null) {
            overlay.setOnClickListener(v -> onThumbnailClick(this, path1, v));
        }
        if (badge != null) {
            badge.setOnClickListener(v -> onBadgeClick(this, v));
        }
        if (badge != null) {
            // The badge shows only for unselected items; when selected it is GONE and takes no
            // layout space.
            badge.setVisibility(!isSelected ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Returns the width that keeps the image's aspect ratio at a height of 176dp, or -1 if the
     * image bounds could not be read.
     */
    public final int calculateThumbnailWidth(final String path) {
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
        // memory is allocated.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero dimension returns -1 here, which also avoids a division by zero below.
        if (options.outHeight == 0 || options.outWidth == 0) {
            return -1;
        }
        final Context context = itemView.getContext();
        // The int cast applies to the converted height alone, so the rest is integer math: if
        // 176dp converts to 352, an 800x600 image gives 352*800/600 = 469.
        return (int) DensityUtils.dpToPx(context, 176.0F) * options.outWidth / options.outHeight;
    }


    /**
     * The handlers are static and take the holder explicitly, so bind's lambdas pass this.
     */
    public static final void onThumbnailClick(final ImageViewHolder holder, final String path, final View view) {
        Function1<String, Unit> res = holder.onSelect;
        if (res != null) {
            res.invoke(path);
        }

    }


    public static final void onBadgeClick(final ImageViewHolder holder, final View view) {
        Function1<String, Unit> res = holder.onDelete;
        if (res != null) {
            res.invoke("");
        }

    }

    public static final void onCellClick(final ImageViewHolder holder, final View view) {
        Function0<Unit> res = holder.cellClick;
        if (res != null) {
            res.invoke();
        }
    }

    public static final void onPreviewClick(final ImageViewHolder holder, final String path, final View view) {
        Function1<String, Unit> res = holder.onSelect;
        if (res != null) {
            res.invoke(path);
        }
    }

    public static final void onSelectClick(final ImageViewHolder holder, final String path, final View view) {
        Function1<String, Unit> res = holder.onPreview;
        if (res != null) {
            res.invoke(path);
        }
    }
}
