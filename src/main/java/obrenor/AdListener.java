package obrenor;

/** Events of a shown ad; each has an empty default. */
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
    }
}
