package obrenor;

import java.util.Collections;
import java.util.List;

/**
 * A parsed list reply. Until setData is called it holds an empty list, so callers may test
 * isEmpty() at once.
 */
public class ResultWrapper<T> {
    private List<T> data = Collections.emptyList();

    public final void setData(List<T> data) {
        this.data = data;
    }

    public final List<T> getItems() {
        return data;
    }
}
