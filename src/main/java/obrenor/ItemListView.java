/*
 * Interface for a view holding a list of cut items, with append and replace operations, access to
 * its RecyclerView, and a static helper that null-checks arguments.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ItemListView extends ListBase {
    void appendItems(List<CutItem> items);

    void setItems(List<CutItem> items, boolean refresh);

    RecyclerView getRecyclerView();

    public final class ParamChecks {
        /**
         * Each check throws through Kotlin's Intrinsics when its argument is null; the view is
         * checked before the list.
         */
        public static void checkArgs(ItemListView view, List<CutItem> list) {
            Intrinsics.checkNotNullParameter(view, "this");
            Intrinsics.checkNotNullParameter(list, "list");
        }
    }
}
