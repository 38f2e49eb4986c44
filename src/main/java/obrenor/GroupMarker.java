package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph node that joins several inputs, each at its own index. WallPaperPage names the two
 * operations attach(target) and add(input, index); ComponentLayout names them add(target) and
 * attach(input, index).
 */
public class GroupMarker extends FilterNode {
    public final List<FilterNode> inputs = new ArrayList<>();

    public void add(FilterNode input, int index) {
        while (inputs.size() <= index) {
            inputs.add(null);
        }
        inputs.set(index, input);
    }

    public void attach(FilterNode input, int index) {
        add(input, index);
    }

    public void add(FilterNode target) {
        attach(target);
    }
}
