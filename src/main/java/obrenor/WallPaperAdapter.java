/*
 * Shows ContentItem entries in a list adapter, inflating one wallpaper item layout per row and
 * binding each item to a TemplateViewHolder. The selectable flag reaches every holder the adapter
 * creates. A holder's selection callback goes through a small forwarder to whatever listener is
 * set at the moment of selection, so setListener works whether it is called before or after
 * binding.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oneandroid.cuthorcts.R;

import java.util.List;

public final class WallPaperAdapter extends BaseListAdapter<ContentItem> {
    public WallPaperPicker.OnItemSelectedListener listener;
    /**
     * Read each time a holder is created, so a later change affects only holders created
     * afterwards.
     */
    public boolean selectable;

    public WallPaperAdapter(boolean z) {
        this.selectable = z;
    }

    public final List<ContentItem> getItems() {
        return this.getDataList();
    }

    public final WallPaperPicker.OnItemSelectedListener getListener() {
        return this.listener;
    }

    public final void setListener(WallPaperPicker.OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

    /**
     * Appends to the end of the backing list, then refreshes the whole list rather than just the
     * inserted range.
     */
    public final void addItems(List<ContentItem> list) {
        Intrinsics.checkNotNullParameter(list, StringTable.decode(""));
        this.getDataList().addAll(list);
        this.notifyDataSetChanged();
    }

    public final void onQueryChanged(String str) {
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, StringTable.decode(""));
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_wall_paper_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, StringTable.decode(""));
        boolean z = this.selectable;
        return new TemplateViewHolder(view, z);
    }

    @Override
    public void bindItemViewHolder(BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, StringTable.decode(""));
        // Rows with another holder type, and positions for which getData returns null, are left
        // unbound.
        if (baseViewHolder instanceof TemplateViewHolder) {
            ContentItem contentItem = this.getData(position);
            if (contentItem != null) {

                // Forwards the holder's (position, key) callback to the adapter's listener.
                final class SelectionForwarder extends Lambda implements Function2 {

                    /**
                     * Kotlin function-type entry point: the first argument is cast to Number for
                     * the position and the second to String for the key, so arguments of other
                     * types throw ClassCastException.
                     */
                    @Override
                    public Object invoke(Object object, Object object1) {
                        this.onItemSelected(((Number) object).intValue(), (String) object1);
                        return Unit.INSTANCE;
                    }

                    public final void onItemSelected(int n, String string) {
                        Intrinsics.checkNotNullParameter(string, StringTable.decode(""));
                        // Read at call time rather than captured at bind time, so a listener set
                        // after binding still gets the event; with no listener the event is
                        // dropped.
                        WallPaperPicker.OnItemSelectedListener onItemSelectedListener = WallPaperAdapter.this.getListener();
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(n, string);
                        }
                    }

                    /**
                     * The argument 2 gives the Kotlin Lambda base the number of arguments invoke
                     * takes.
                     */
                    public SelectionForwarder() {
                        super(2);
                    }
                }

                ((TemplateViewHolder) baseViewHolder).bind(contentItem, new SelectionForwarder());
            }
        }
    }
}
