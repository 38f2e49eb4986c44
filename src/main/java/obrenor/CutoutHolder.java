package obrenor;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cutout cell of the "mine" list (layout kt): thumbnail and title; a tap reports the item's tag.
 */
public class CutoutHolder extends CutoutCellHolder {
    public final ImageView thumbView;

    public CutoutHolder(View itemView, Function1<? super String, Unit> clickListener,
            Function1<? super String, Unit> longClickListener) {
        super(itemView, clickListener, longClickListener);
        thumbView = itemView.findViewById(R.id.cutout_thumb);
    }

    @Override
    public void bind(CutoutItem item) {
        super.bind(item);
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
