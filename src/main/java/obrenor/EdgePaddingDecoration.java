/*
 * Adds horizontal padding before the first adapter item and after the last one in a RecyclerView,
 * and leaves every other item with the offsets the base decoration gives.
 */
package obrenor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 默认给头和尾都加 padding。
 */
public class EdgePaddingDecoration extends RecyclerView.ItemDecoration {

    public int padding;

    public EdgePaddingDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) { // 头
            outRect.left = padding;
        }
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // A list with one item matches both checks, so that item gets padding on both sides.
        if (adapter != null && itemPosition == adapter.getItemCount() - 1) { // 尾
            outRect.right = padding;
        }
    }

}
