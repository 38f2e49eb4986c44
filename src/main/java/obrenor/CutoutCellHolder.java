package obrenor;

import android.view.View;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The part the "mine" list's cutout and text cells share: title, item and the taps that report the item's tag.
 */
public abstract class CutoutCellHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView titleView;
    public final Function1<? super String, Unit> clickListener;
    public final Function1<? super String, Unit> longClickListener;
    public CutoutItem item;

    protected CutoutCellHolder(View itemView, Function1<? super String, Unit> clickListener,
            Function1<? super String, Unit> longClickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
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
    }
}
