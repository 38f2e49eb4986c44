/*
 * Listener contract adding skip and time-over ad callbacks to AdListener.
 */
package obrenor;

public interface AdEventListener2 extends AdListener {
    void onAdSkip();

    void onAdTimeOver();
}
