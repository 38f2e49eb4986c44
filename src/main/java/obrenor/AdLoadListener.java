package obrenor;

/** Told when a feed gets an ad row: a new one at a position, or a loaded ad for a known one. */
public interface AdLoadListener {
    void onAdInserted(int position, AdItem item, boolean isNewlyInserted);

    void onAdLoaded(int position, AdItem item);
}
