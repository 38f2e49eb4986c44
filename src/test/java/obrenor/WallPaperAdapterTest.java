/*
 * Robolectric test for WallPaperAdapter: it builds one cell, binds the second of two items into it
 * and checks that the cell shows that item's name and that a click reaches the listener with that
 * item's id.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallPaperAdapterTest {
    @Test
    public void aCellShowsItsItemAndAClickSelectsIt() {
        // A fully set-up activity supplies the context that the cell's parent, and so the inflated
        // cell, is built with.
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        WallPaperAdapter adapter = new WallPaperAdapter(false);
        adapter.addItems(Arrays.asList(new ContentItem(4, 1, "Sea", "blue"), new ContentItem(9, 1, "Hill", "green")));
        List<String> selected = new ArrayList<>();
        // Each click is recorded as "position:id", so the test can check the two parts apart.
        adapter.setListener((position, id) -> selected.add(position + ":" + id));

        FrameLayout parent = new FrameLayout(activity);
        BaseRecyclerAdapter.BaseViewHolder holder = adapter.createItemViewHolder(parent, 0);
        // Binding position 1 picks the second item, "Hill", whose first constructor value is 9.
        adapter.bindItemViewHolder(holder, 1);
        assertEquals("Hill", ((TextView) holder.itemView.findViewById(R.id.tv_template_name)).getText().toString());
        holder.itemView.performClick();
        // The holder is not in a RecyclerView here, so only the id tells the item.
        assertEquals(1, selected.size());
        // Only the part after the first colon is compared. For example, "x:9" gives "9".
        assertEquals("9", selected.get(0).substring(selected.get(0).indexOf(':') + 1));
    }
}
