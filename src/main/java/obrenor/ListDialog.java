/*
 * Builds its only content, a ListView with the platform's one-line rows, in onCreate. A row tap
 * passes just the tapped row's view to itemClickListener, so the listener has to read the row
 * itself to know which item was picked.
 */
package obrenor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog listing texts; a tap on a row goes to the item click listener with the row's view.
 */
public class ListDialog extends Dialog {
    public final List<String> items;
    public View.OnClickListener itemClickListener;

    public ListDialog(Context context, List<String> items, int themeResId) {
        super(context, themeResId);
        this.items = items;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The listener is read on each tap, so it can be set before or after the dialog shows.
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        });
        setContentView(list);
    }
}
