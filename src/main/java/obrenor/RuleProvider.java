package obrenor;

import android.content.Context;

/**
 * Ranks of page table values, from the remote config: key "<category>_<value>", an int; 0 when
 * the config names none.
 */
public class RuleProvider {
    public static RuleProvider instance;

    public static synchronized RuleProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RuleProvider();
        }
        return instance;
    }

    public int getRank(String category, String value) {
        return ConfigProvider.getInt(category + "_" + value, 0);
    }
}
