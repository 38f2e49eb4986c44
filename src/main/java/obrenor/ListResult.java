package obrenor;

import java.util.List;

/** One page of a content list and whether more follow. */
public final class ListResult {
    private final boolean hasMore;
    private final List list;

    public ListResult(boolean hasMore, List list) {
        this.hasMore = hasMore;
        this.list = list;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List getList() {
        return list;
    }
}
