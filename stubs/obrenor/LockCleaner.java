// Stand-in for a vendor framework that the app start wires up (it cannot be had here): it records what it is handed.
package obrenor;

import java.util.ArrayList;
import java.util.List;

public final class LockCleaner {
    public static final List<String> cleaned = new ArrayList<>();

    private LockCleaner() {
    }

    public static void cleanStaleLocks(String name) {
        cleaned.add(name);
    }
}
