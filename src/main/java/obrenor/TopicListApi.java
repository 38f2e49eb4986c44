package obrenor;

import java.util.List;

/** The topic-list request of the content server and what a topic page load gives. */
public final class TopicListApi {
    private TopicListApi() {
    }

    /** A topic page: its paging and the parsed items (data). */
    public static final class TopicPageResult {
        private int code;
        private int pageSize;
        private int totalCount;
        private int currentPageNo;
        private List<Object> data;
        private boolean fromCache;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
        public int getCurrentPageNo() { return currentPageNo; }
        public void setCurrentPageNo(int currentPageNo) { this.currentPageNo = currentPageNo; }
        public List<Object> getData() { return data; }
        public void setData(List<Object> data) { this.data = data; }
        public boolean isFromCache() { return fromCache; }
        public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }
    }
}
