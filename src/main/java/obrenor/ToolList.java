package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * The tool entries of an editor, in the order they were added.
 */
public class ToolList {
    public final List<ToolItemBinder> binders = new ArrayList<>();

    public void add(ToolItemBinder binder) {
        binders.add(binder);
    }
}
