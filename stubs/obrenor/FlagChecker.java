// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

public final class FlagChecker {
    public static boolean checked;

    private FlagChecker() {
    }

    public static void check() {
        checked = true;
    }

    /** Whether the named process runs the framework: only a named one does. */
    public static boolean check(String name) {
        return name != null && !name.isEmpty();
    }
}
