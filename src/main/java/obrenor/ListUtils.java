/*
 * Wraps an array as a fixed-size list backed by that array.
 */
package obrenor;

import java.util.Arrays;
import java.util.List;

public class ListUtils {
    static public <T> List<T> toList(T[] words) {
        return Arrays.asList(words);
    }
}
