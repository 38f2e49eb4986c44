package obrenor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One request of the sticker API (StickerListApi, TopicListApi, ResourceListApi) as
 * RequestManager2 runs it: where it goes, the body a query makes, and the response its parsed
 * items make.
 */
public abstract class ApiRequest<R> {
    protected final Context context;

    protected ApiRequest(Context context) {
        this.context = context;
    }

    public interface Listener<T> {
        /** The first page as cached by an earlier request. */
        void onSuccess(T data);

        /** A page from the server; the response tells whether more follow. */
        void onSuccessWithMore(T data);

        void onError(ErrorCode errorCode);
    }

    /** A query; a first page is cached, and a forced one is not answered from that cache. */
    public static class Query {
        private boolean firstPage;
        private boolean force;

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public boolean isForce() {
            return force;
        }
    }

    public abstract String url();

    public abstract JSONObject body(Query query) throws JSONException;

    public abstract R response(List<Object> items, boolean hasMore);

    /** Puts each non-null value under its key. */
    protected static JSONObject put(JSONObject json, Object... keysAndValues) throws JSONException {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return json;
    }
}
