package obrenor;

/** A splash ad's events: those of any ad, and the skip. */
public interface SplashAdEventListener extends AdListener {
    void onAdSkipped();
}
