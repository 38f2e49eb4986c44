package obrenor;

/**
 * Base of the editor's named layer descriptions.
 */
public class LayerBase {
}
