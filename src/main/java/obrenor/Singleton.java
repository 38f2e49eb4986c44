/*
 * Private constructor; INSTANCE is the only object this class ever creates.
 */
package obrenor;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {
    }

}
