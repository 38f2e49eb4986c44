package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's undo stack and the point it was last committed at.
 */
public class UndoManager {
    public final List<Object> stack = new ArrayList<>();
    public int committed;

    public void push(Object command) {
        stack.add(command);
    }

    /** The undo stack itself. */
    public UndoManager getPadding() {
        return this;
    }

    public void commit() {
        committed = stack.size();
    }

    public boolean isChanged() {
        return stack.size() != committed;
    }
}
