package obrenor;

/**
 * Generic "cancel" listener.
 */
public interface CancelListener {
    /**
     * Gets no arguments, so the listener learns no cause or source.
     */
    void onCancel() ;
}
