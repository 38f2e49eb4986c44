package obrenor;

/**
 * A controller of one item's state; Listener extends it.
 */
public interface ItemController {
}
