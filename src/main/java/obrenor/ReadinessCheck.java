/*
 * Declares a single yes-or-no readiness query for implementers to answer.
 */
package obrenor;

public interface ReadinessCheck {

    boolean isReady();

}
