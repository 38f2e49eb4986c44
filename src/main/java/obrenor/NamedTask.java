/*
 * Abstract base that pairs a fixed name with a runnable that starts as null.
 */
package obrenor;

public abstract class NamedTask {

    public Runnable runnable = null;
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
