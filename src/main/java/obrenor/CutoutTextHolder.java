package obrenor;

import android.view.View;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text cell of the "mine" list (layout kw): title and subtitle; a tap reports the item's tag.
 */
public class CutoutTextHolder extends CutoutCellHolder {
    public final TextView subtitleView;

    public CutoutTextHolder(View itemView, Function1<? super String, Unit> clickListener,
            Function1<? super String, Unit> longClickListener) {
        super(itemView, clickListener, longClickListener);
        subtitleView = itemView.findViewById(R.id.cutout_subtitle);
    }

    @Override
    public void bind(CutoutItem item) {
        super.bind(item);
        subtitleView.setText(item.getSubtitle());
    }
}
