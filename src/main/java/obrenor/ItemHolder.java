package obrenor;

import android.view.View;

public final class ItemHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public ItemHolder(View view) {
        super(view);
        // Java requires the super call first, so the check comes after it.
        NullChecks.checkParameterNotNull(view, "view");
    }
}
