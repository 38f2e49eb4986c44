/*
 * Pads the first and last items of a RecyclerView on the left and right by half the screen width
 * minus 35 dp, so either end item can be scrolled to the screen's horizontal center.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Example: a 1080 px screen and 35 dp at 3x density (105 px) give 540 - 105 = 435 px of
        // padding. Position 0 takes the first branch even when it is also the last item, so a
        // single item gets only left padding.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            outRect.left = (int) ((float) (DensityUtils.getScreenWidth(parent.getContext()) / 2) - DensityUtils.dp2px(parent.getContext(), 35.0f));
        } else if (parent.getAdapter() != null) {
            int i = adapterPosition + 1;
            RecyclerView.Adapter adapter = parent.getAdapter();
            Integer valueOf = adapter == null ? null : Integer.valueOf(adapter.getItemCount());
            if (valueOf != null && i == valueOf.intValue()) {
                outRect.right = (int) ((float) (DensityUtils.getScreenWidth(parent.getContext()) / 2) - DensityUtils.dp2px(parent.getContext(), 35.0f));
            }
        }
    }
}
