/*
 * Holds two fixed integer resource ids as compile-time constants.
 */
package obrenor;

public final class IdResources {

    public static final int face_recognition = 2131689477;
    public static final int keep = 2131689481;
}
