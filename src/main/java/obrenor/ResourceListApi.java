/*
 * Describes the resource-list call for the shared request runner. url gives the endpoint, body
 * turns a Request query into the JSON body, and response casts the parsed items into a Response
 * with the has-more flag. IntParam is a separate mutable holder of a category page's paging and
 * heading fields, and none of these three methods touches it.
 */
package obrenor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The resource-list request of the content server, and what a category page load gives. */
public final class ResourceListApi extends ApiRequest<ResourceListApi.Response> {
    public ResourceListApi(Context context) {
        super(context);
    }

    @Override
    public String url() {
        // The path is joined to the host as it stands, with no separator added between them.
        return HostUrlsKt.getStickerHost() + "sticker/v1/resource/list";
    }

    @Override
    public JSONObject body(ApiRequest.Query q) throws JSONException {
        // The cast requires the caller to pass this API's Request; any other Query type throws
        // ClassCastException here.
        Request query = (Request) q;
        return put(new JSONObject(), "specialType", query.specialType, "requestType", query.requestType, "topicId", query.topicId, "pageNo", query.pageNo, "pageSize", query.pageSize);
    }

    @Override
    public Response response(List<Object> items, boolean hasMore) {
        // Every item must be a ResourceInfo, as ResourceLoader.parseItem makes by default; an item
        // of another type makes the cast fail.
        List<ResourceInfo> list = new ArrayList<>();
        for (Object item : items) {
            list.add((ResourceInfo) item);
        }
        return new Response(list, hasMore);
    }

    /**
     * The query fields are boxed Integers, so any of them may be null when handed to the body.
     */
    public static final class Request extends ApiRequest.Query {
        public final Integer specialType;
        public final Integer requestType;
        public final Integer topicId;
        public final Integer pageNo;
        public final Integer pageSize;

        public Request(Integer specialType, Integer requestType, Integer topicId, Integer pageNo, Integer pageSize) {
            this.specialType = specialType;
            this.requestType = requestType;
            this.topicId = topicId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }

    /**
     * Holds the page's resources as given, without copying the list, together with the has-more
     * flag.
     */
    public static final class Response {
        private final List<ResourceInfo> list;
        private final boolean hasMore;

        public Response(List<ResourceInfo> list, boolean hasMore) {
            this.list = list;
            this.hasMore = hasMore;
        }

        public List<ResourceInfo> getList() {
            return list;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }


    /** A category page: its paging, its heading fields and the parsed items (data). */
    public static final class IntParam {
        /**
         * Every field starts at its default (0, null or false) until a setter fills it; the
         * setters do no checking.
         */
        private int code;
        private int pageSize;
        private int totalCount;
        private String classifyName;
        private String banner;
        private String author;
        private String parentName;
        private Object data;
        private boolean cacheValid;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
        public String getClassifyName() { return classifyName; }
        public void setClassifyName(String classifyName) { this.classifyName = classifyName; }
        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }
        public String getParentName() { return parentName; }
        public void setParentName(String parentName) { this.parentName = parentName; }
        public Object getData() { return data; }
        public void setData(Object data) { this.data = data; }
        public boolean isCacheValid() { return cacheValid; }
        public void setCacheValid(boolean cacheValid) { this.cacheValid = cacheValid; }
    }
}
