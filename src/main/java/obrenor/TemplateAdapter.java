/*
 * A RecyclerView adapter over a list the caller owns: the list is kept by reference, not copied,
 * so the owner must change it and then notify the adapter, as TemplateView.refresh does. Each cell
 * is a bare TextView, and binding ties the cell's tap to the item at that position.
 */
package obrenor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Template cells showing each title; a tap hands the template to the click function. */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public Holder(TextView view) {
            super(view);
            titleView = view;
        }
    }

    public final Context context;
    public final List<CutoutItem> items;
    public final Function1<CutoutItem, ?> onClick;

    public TemplateAdapter(Context context, List<CutoutItem> items, Function1<CutoutItem, ?> onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is built in code with no layout inflation; setPadding takes pixels, so the 24
        // does not scale with screen density.
        TextView view = new TextView(context);
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CutoutItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now and not the one it was created for; whatever onClick returns is ignored.
        holder.itemView.setOnClickListener(v -> onClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it follows the owner's changes
        // once notified.
        return items.size();
    }
}
