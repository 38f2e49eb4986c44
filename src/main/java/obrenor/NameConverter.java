package obrenor;

import java.util.Locale;

/** Turns a page table key into a resource name and into a label. */
public final class NameConverter {
    private NameConverter() {
    }

    /** Lower case, each character outside [a-z0-9_] replaced by '_'; "" for an empty key. */
    public static String convert(String key) {
        if (key == null) {
            return "";
        }
        return key.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }

    /** The key with '_' and '-' as spaces and its first letter in upper case. */
    public static String toLabel(String key) {
        String label = key == null ? "" : key.trim().replace('_', ' ').replace('-', ' ');
        if (label.isEmpty()) {
            return label;
        }
        return label.substring(0, 1).toUpperCase(Locale.ROOT) + label.substring(1);
    }
}
