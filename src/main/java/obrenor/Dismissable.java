package obrenor;

/**
 * A panel that can be dismissed and told which item a result landed on.
 */
public interface Dismissable {
    void dismiss();

    void update(int index, String layerId);
}
