package obrenor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cutout cell of the "mine" list (layout kt): thumbnail and title; a tap reports the item's tag.
 */
public class CutoutHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final ImageView thumbView;
    public final TextView titleView;
    public final Function1<? super String, Unit> clickListener;
    public final Function1<? super String, Unit> longClickListener;
    public CutoutItem item;

    public CutoutHolder(View itemView, Function1<? super String, Unit> clickListener,
            Function1<? super String, Unit> longClickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        thumbView = itemView.findViewById(R.id.cutout_thumb);
        titleView = itemView.findViewById(R.id.cutout_title);
    }

    /** Binds the item; the taps are set here, after the adapter's own item listeners. */
    public void bind(CutoutItem item) {
        this.item = item;
        itemView.setOnClickListener(v -> {
            if (item != null && this.clickListener != null) {
                this.clickListener.invoke(item.getTag());
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (item == null || this.longClickListener == null) {
                return false;
            }
            this.longClickListener.invoke(item.getTag());
            return true;
        });
        titleView.setText(item.getTitle());
        thumbView.setVisibility(View.INVISIBLE);
        Glide.with(thumbView).load(item.getThumbnailUrl()).placeholder(R.drawable.tm).error(R.drawable.tm).into(thumbView);
    }

    /** Shows the thumbnail once the cell is in the visible range. */
    public void show() {
        thumbView.setVisibility(View.VISIBLE);
    }

    public void release() {
        Glide.with(thumbView).clear(thumbView);
        item = null;
    }
}
