/*
 * Builds a process-wide string-to-string map once, during class initialization, from pairs passed
 * through StringDecoder.decode, and pairs it with a global enabled flag and a fixed version
 * number. Callers reach the map through the public field or through getTable, and both give the
 * same mutable HashMap, so a change made by one caller is seen by all. Class initialization runs
 * the static block before any static member is first used.
 */
package obrenor;

import java.util.HashMap;
import java.util.Map;

public class TranslationTable {
    /**
     * HashMap is not synchronized, so writes made after initialization need outside locking if
     * threads share it. A later put with an equal key replaces the earlier value.
     */
    public static final Map<String, String> table = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so any edit made through it changes table for every
     * caller.
     */
    public static Map<String, String> getTable() {
        return table;
    }

    /**
     * This flag is public and not final, so any code can switch it. It is also not volatile, so a
     * change made on one thread may not be seen at once by another.
     */
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Always returns 2, whatever the table holds.
     */
    public static int getVersion() {
        return 2;
    }

    static {
        // Each of these forty puts decodes a key and then a value, since Java evaluates arguments
        // left to right.
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
        table.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
