/*
 * Keeps pages last-in first-out and can destroy and drop them all at once.
 */
package obrenor;

import java.util.Stack;

public class PageStack {

    public Stack<Page> stack = new Stack<>();

    /**
     * Throws EmptyStackException when empty, so check isEmpty first.
     */
    public Page pop() {
        return stack.pop();
    }

    public void push(Page page) {
        stack.push(page);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void clearAll() {
        if (isEmpty()) return;
        // Pages are destroyed in iteration order, bottom of the stack first, before the stack is
        // cleared.
        for (Page item : stack
        ) {
            item.destroy();
        }
        stack.clear();
    }
}
