package obrenor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListOrder {

    /** The list from last to first: faces sorted by ascending span put the largest first. */
    public static <T> List<T> rearrange(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
