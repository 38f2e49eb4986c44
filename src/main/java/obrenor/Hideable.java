package obrenor;

/**
 * A panel that can be hidden.
 */
public interface Hideable {
    void hide();
}
