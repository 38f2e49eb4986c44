/*
 * Holds one load's book id, source type, source id and page as ints. They are set once in the
 * constructor and only read afterwards.
 */
package obrenor;

/** What one content list load asks for (ContentListPresenter.fetchData); -1 leaves a field out. */
public final class ListParams {
    private final int bookId;
    private final int sourceType;
    private final int sourceId;
    private final int page;

    public ListParams(int bookId, int sourceType, int sourceId, int page) {
        this.bookId = bookId;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.page = page;
    }

    public int getBookId() { return bookId; }
    public int getSourceType() { return sourceType; }
    public int getSourceId() { return sourceId; }
    public int getPage() { return page; }
}
