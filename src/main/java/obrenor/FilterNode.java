package obrenor;

import java.util.ArrayList;
import java.util.List;

/** A node of a filter graph: what it feeds is its list of targets. */
public class FilterNode {
    public final List<FilterNode> targets = new ArrayList<>();

    /** Feeds this node's output to target as well. */
    public void attach(FilterNode target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    /** ComponentLayout's name for attach(target). */
    public void add(FilterNode target) {
        attach(target);
    }
}
