/*
 * Adapter that gives a RecyclerView an empty list, so nothing is shown; all items share view type
 * 0.
 */
package obrenor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空白的适配器
 */
public class EmptyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView has no position to create or bind a holder for.
        return 0;
    }

}
