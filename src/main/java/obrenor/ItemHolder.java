/*
 * Holds one item View for the adapter; a null view throws after the superclass call.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ItemHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public ItemHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
