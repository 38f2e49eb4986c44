package obrenor;

/** Events of a shown ad; empty defaults, but a failed show falls back on onAdFailed. */
public interface AdListener {
    default void onAdClicked() {
    }

    default void onAdDismissed() {
    }

    default void onAdShowed() {
    }

    default void onAdImpression() {
    }

    default void onAdFailed() {
    }

    default void onAdShowFailed() {
        onAdFailed();
    }
}
