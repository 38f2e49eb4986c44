package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter graph held as one node: the views take its input, the children sit between, and the
 * marker's output is the page's output.
 */
public class BasePage extends FilterNode {
    public final List<FilterNode> views = new ArrayList<>();
    public final List<FilterNode> children = new ArrayList<>();
    public GroupMarker marker;

    public void addView(FilterNode view) {
        views.add(view);
    }

    public void addChild(FilterNode child) {
        children.add(child);
    }

    public void setMarker(GroupMarker marker) {
        this.marker = marker;
    }
}
