/*
 * Adds spacing only at the list's ends, to the left of the first item and the right of the last,
 * and none elsewhere.
 */
package obrenor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表的 ItemDecoration
 */
class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.left = spacing
        } else if (itemPosition + 1 == parent.adapter?.itemCount) {
            outRect.right = spacing
        }
    }
}
