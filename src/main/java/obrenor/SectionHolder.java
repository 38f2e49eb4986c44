/*
 * Builds a section row in code rather than from a layout. create makes a vertical LinearLayout,
 * and the constructor adds a title TextView above a subtitle TextView. bind sets both texts, while
 * setItem stores the item but changes only the title, and only when that title is non-null.
 */
package obrenor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Full-width section row of the "mine" list: a title and a subtitle.
 */
public class SectionHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public int position;
    public SectionItem item;

    public SectionHolder(LinearLayout itemView) {
        super(itemView);
        titleView = new TextView(itemView.getContext());
        subtitleView = new TextView(itemView.getContext());
        itemView.addView(titleView);
        itemView.addView(subtitleView);
    }

    public static SectionHolder create(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the row cover every column of a StaggeredGridLayoutManager; without it
        // the section would fill a single column.
        params.setFullSpan(true);
        layout.setLayoutParams(params);
        return new SectionHolder(layout);
    }

    public void bind(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /**
     * item must be non-null, since its title is read straight away.
     */
    public void setItem(SectionItem item) {
        this.item = item;
        if (item.title != null) {
            titleView.setText(item.title);
        }
    }
}
