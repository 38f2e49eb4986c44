package obrenor;

/** Told when a shown ad goes away. */
public interface AdBaseCallback {
    void onDismiss();
}
