package obrenor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Runs sticker API requests: POSTs the query's body to the API's URL and answers the listener on
 * the main thread with the response its loader's items make. A first page that is not forced is
 * answered from the cache first (onSuccess), then from the server (onSuccessWithMore); a server
 * first page is cached in DiskCache under the URL and body.
 */
public final class RequestManager2 {
    private static final RequestManager2 INSTANCE = new RequestManager2();

    public static RequestManager2 getInstance() {
        return INSTANCE;
    }

    public <T> void execute(ApiRequest<T> api, ApiRequest.Query query, ResourceLoader loader,
            ApiRequest.Listener<T> listener) {
        String body;
        try {
            body = api.body(query).toString();
        } catch (JSONException e) {
            listener.onError(ErrorCode.CODE_REQUEST_ERROR);
            return;
        }
        String url = api.url();
        String cacheKey = url + "#" + body;
        DiskCache cache = DiskCache.getInstance(loader.context);
        if (query.isFirstPage() && !query.isForce()) {
            String cached = cache.get(cacheKey);
            if (cached != null) {
                try {
                    JSONObject root = new JSONObject(cached);
                    listener.onSuccess(api.response(loader.parse(root, false), false));
                } catch (JSONException ignored) {
                    // an unreadable cache entry is left to the request below
                }
            }
        }
        if (!NetworkUtil.isNetworkAvailable(loader.context)) {
            listener.onError(ErrorCode.CODE_NO_NETWORK);
            return;
        }
        ResourceRequester.Companion.getInstance().request(url, body, response -> {
            Http.getInstance().remove(url);
            String text = response.code == 200 ? StringUtil.toText(response.body) : "";
            if (TextUtils.isEmpty(text)) {
                listener.onError(ErrorCode.CODE_RESPONSE_NOT_OK);
                return;
            }
            try {
                JSONObject root = new JSONObject(text);
                int code = root.getInt("code");
                if (code != ErrorCode.CODE_SUCCESS.getCode()) {
                    listener.onError(code == ErrorCode.CODE_PAGE_SIZE_ERROR.getCode() ? ErrorCode.CODE_PAGE_SIZE_ERROR
                            : code == ErrorCode.CODE_REQUEST_ERROR.getCode() ? ErrorCode.CODE_REQUEST_ERROR
                            : ErrorCode.CODE_RESPONSE_SERVICE_ERROR);
                    return;
                }
                JSONObject data = root.optJSONObject("data");
                List<Object> items = loader.parse(root, true);
                if (query.isFirstPage()) {
                    cache.put(cacheKey, text);
                }
                listener.onSuccessWithMore(api.response(items, data != null && data.optBoolean("hasMore")));
            } catch (JSONException e) {
                listener.onError(ErrorCode.CODE_UN_KNOW);
            }
        }, 1);
    }
}
