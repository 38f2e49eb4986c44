/*
 * Horizontal, non-reversed linear layout for a RecyclerView whose horizontal scrolling is allowed
 * only while the provider reports it enabled.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class HorizontalLinearLayoutManager extends LinearLayoutManager {
    public final ScrollEnabledProvider scrollEnabledProvider;

    public HorizontalLinearLayoutManager(Context context, ScrollEnabledProvider scrollEnabledProvider) {
        super(context, 0, false);
        this.scrollEnabledProvider = scrollEnabledProvider;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public boolean canScrollHorizontally() {
        ScrollEnabledProvider scrollEnabledProvider = this.scrollEnabledProvider;
        // Asked on every scroll attempt, so toggling the provider takes effect at once. A null
        // provider yields null, which is not equal to TRUE, so scrolling is locked.
        return Intrinsics.areEqual(scrollEnabledProvider == null ? null : Boolean.valueOf(scrollEnabledProvider.isScrollEnabled()), Boolean.TRUE);
    }
}
