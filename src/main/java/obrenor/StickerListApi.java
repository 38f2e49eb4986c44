/*
 * ApiRequest for the category list at the sticker host's "sticker/v1/category/list" path. body
 * casts the query to Request and puts its three Integer fields into the JSON body. response casts
 * each parsed item to SolidCategoryInfo and wraps the list, with the hasMore flag, in a Response.
 * PageResult is a separate mutable holder for one page: the reply code, the parsed items and
 * whether the page came from the cache.
 */
package obrenor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The sticker-category request of the content server, and what a sticker page load gives. */
public final class StickerListApi extends ApiRequest<StickerListApi.Response> {
    public StickerListApi(Context context) {
        super(context);
    }

    @Override
    public String url() {
        return HostUrlsKt.getStickerHost() + "sticker/v1/category/list";
    }

    @Override
    public JSONObject body(ApiRequest.Query q) throws JSONException {
        // Only Request queries work here; any other Query subtype throws ClassCastException.
        Request query = (Request) q;
        // Keys go in as name and value pairs: type, specialType, requestType.
        return put(new JSONObject(), "type", query.type, "specialType", query.specialType, "requestType", query.requestType);
    }

    @Override
    public Response response(List<Object> items, boolean hasMore) {
        // Each item must be a SolidCategoryInfo, or the cast throws. An empty items list gives an
        // empty list in the Response, with hasMore passed through.
        List<SolidCategoryInfo> list = new ArrayList<>();
        for (Object item : items) {
            list.add((SolidCategoryInfo) item);
        }
        return new Response(list, hasMore);
    }

    /**
     * Boxed Integer fields let a caller pass null for any of the three values.
     */
    public static final class Request extends ApiRequest.Query {
        public final Integer type;
        public final Integer specialType;
        public final Integer requestType;

        public Request(Integer type, Integer specialType, Integer requestType) {
            this.type = type;
            this.specialType = specialType;
            this.requestType = requestType;
        }
    }

    public static final class Response {
        private final List<SolidCategoryInfo> list;
        private final boolean hasMore;

        public Response(List<SolidCategoryInfo> list, boolean hasMore) {
            this.list = list;
            this.hasMore = hasMore;
        }

        /**
         * Returns the list the Response was built with, not a copy.
         */
        public List<SolidCategoryInfo> getList() {
            return list;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }


    /** A sticker page: the reply code and the parsed items (data). */
    public static final class PageResult {
        private int code;
        private List<Object> data;
        private boolean fromCache;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public List<Object> getData() { return data; }
        public void setData(List<Object> data) { this.data = data; }
        public boolean isFromCache() { return fromCache; }
        public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }
    }
}
