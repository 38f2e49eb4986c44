/*
 * Supplies the topic-list call to the ApiRequest base: url names the endpoint, body turns a
 * Request's five values into the JSON body, and response packs the parsed items and the more-pages
 * flag into a typed Response. TopicPageResult is a plain mutable holder for one page's paging
 * fields, its untyped items and whether it came from cache.
 */
package obrenor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The topic-list request of the content server, and what a topic page load gives. */
public final class TopicListApi extends ApiRequest<TopicListApi.Response> {
    public TopicListApi(Context context) {
        super(context);
    }

    @Override
    public String url() {
        // The sticker host is read on every call, and the fixed path is appended to it.
        return HostUrlsKt.getStickerHost() + "sticker/v1/topic/list";
    }

    @Override
    public JSONObject body(ApiRequest.Query q) throws JSONException {
        // The query must be a TopicListApi.Request, or this cast throws ClassCastException.
        Request query = (Request) q;
        // The keys are sent in this order, each paired with the Request field of the same meaning.
        return put(new JSONObject(), "specialType", query.specialType, "tabId", query.tabId, "pageNo", query.pageNo, "requestType", query.requestType, "parentId", query.parentId);
    }

    @Override
    public Response response(List<Object> items, boolean hasMore) {
        // Each parsed item must be a StickerTopicInfo, as TopicListLoader.parseItem builds, or the
        // cast throws. Item order is kept, and an empty input gives an empty list.
        List<StickerTopicInfo> list = new ArrayList<>();
        for (Object item : items) {
            list.add((StickerTopicInfo) item);
        }
        return new Response(list, hasMore);
    }

    /**
     * Boxed Integers let any of the five values be null; how put treats a null is up to
     * ApiRequest.
     */
    public static final class Request extends ApiRequest.Query {
        public final Integer specialType;
        public final Integer tabId;
        public final Integer pageNo;
        public final Integer requestType;
        public final Integer parentId;

        public Request(Integer specialType, Integer tabId, Integer pageNo, Integer requestType, Integer parentId) {
            this.specialType = specialType;
            this.tabId = tabId;
            this.pageNo = pageNo;
            this.requestType = requestType;
            this.parentId = parentId;
        }
    }

    /**
     * Immutable result of one request: the typed topics and whether the server reports more pages.
     */
    public static final class Response {
        private final List<StickerTopicInfo> list;
        private final boolean hasMore;

        public Response(List<StickerTopicInfo> list, boolean hasMore) {
            this.list = list;
            this.hasMore = hasMore;
        }

        public List<StickerTopicInfo> getList() {
            return list;
        }

        public boolean hasMore() {
            return hasMore;
        }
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
