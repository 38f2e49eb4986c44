/*
 * Loads a paged list, answering from a fresh cache entry when possible, otherwise sending a
 * request and mapping the outcome to success or an ErrorCode. Callers set the request key, stats
 * URL, cache flag and converter before calling load. load stamps startTime, so each later stats
 * record measures elapsed time from that call. Responses arrive in handleResponse, which passes
 * every failure to notifyError; that method records stats and, with caching on, falls back to any
 * stored list whatever its age.
 */
package obrenor;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用列表页加载器：缓存优先展示 + 请求 + 错误统一处理
 */
public final class PageLoader2 {
    public final Context context;
    public String statsUrl;
    /**
     * Key for both the timestamp lookup and the disk cache entry.
     */
    public String requestKey;
    public boolean enableCache = true;
    /**
     * Turns a JSON envelope into page data. When null, results carry null data, so the error
     * fallback never treats the cache as usable.
     */
    public ResourceLoader converter;
    /**
     * Set at the start of each load and read by reportStats to compute durations.
     */
    public long startTime;

    public PageLoader2(Context context) {
        this.context = context;
    }

    public void setStatsUrl(String statsUrl) {
        this.statsUrl = statsUrl;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setConverter(ResourceLoader converter) {
        this.converter = converter;
    }

    public void load(String requestUrl, String body, SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult> solidCaseCallback) {
        startTime = System.currentTimeMillis();
        // A fresh cache hit ends the load here, so no request is sent.
        if (enableCache && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // 无网络：若有缓存则展示，否则无网络错误
            notifyError(ErrorCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }
        if (TextUtils.isEmpty(body)) {
            notifyError(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }
        ResourceRequester.Companion.getInstance().request(requestUrl, body, response -> handleResponse(solidCaseCallback, requestUrl, response), 1);
    }

    public boolean loadFromCache(SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult> solidCaseCallback) {
        // A timestamp of -1 or less means there is no cache; zero counts as present but never
        // fresh.
        long cacheTime = DataStore.INSTANCE.getTimestamp(context, requestKey);
        if (cacheTime <= -1L) return false;
        // 缓存一小时内视为有效
        boolean isFresh = cacheTime > 0 && (System.currentTimeMillis() - cacheTime) <= 3600000L;
        String strJson = DiskCache.getInstance(context).get(requestKey);
        if (strJson == null) return false;
        StickerListApi.PageResult pageResult = new StickerListApi.PageResult();
        // Parse failures are swallowed, so a fresh entry can still be delivered with missing data.
        try {
            JSONObject json = new JSONObject(strJson);
            pageResult.setCode(json.getInt("code"));
            pageResult.setData(converter == null ? null : converter.parse(json, false));
        } catch (Exception ignored) {
        }
        if (isFresh) {
            pageResult.setFromCache(true);
            solidCaseCallback.onCacheHit(pageResult);
        }
        return isFresh;
    }

    private void handleResponse(SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult> solidCaseCallback, String requestUrl, Http.HttpResponse response) {
        // A null response returns without calling any callback or recording stats.
        if (response == null) {
            return;
        }
        try {
            if (response.code != 200) {
                notifyError(ErrorCode.CODE_RESPONSE_NOT_OK, response, solidCaseCallback);
                return;
            }
            String strJson = StringUtil.toText(response.body);
            if (TextUtils.isEmpty(strJson)) {
                notifyError(ErrorCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                return;
            }
            JSONObject json = new JSONObject(strJson);
            int code = json.getInt("code");
            // A missing message field throws here, which lands in the catch as CODE_UN_KNOW.
            json.getString("message");
            if (code == ErrorCode.CODE_SUCCESS.getCode()) {
                StickerListApi.PageResult pageResult = new StickerListApi.PageResult();
                pageResult.setCode(code);
                JSONArray data = json.optJSONArray("data");
                // Only a non-empty data array is stored, so an empty page never replaces an
                // earlier cached entry.
                if (enableCache && data != null && data.length() > 0) {
                    DataStore.INSTANCE.saveJson(getContext(), this.requestKey, strJson);
                }
                // The second argument is true here and false on both cache paths.
                pageResult.setData(converter == null ? null : converter.parse(json, true));
                solidCaseCallback.onSuccess(pageResult);
                reportStats(String.valueOf(200), null);
                return;
            }
            if (code == ErrorCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                notifyError(ErrorCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                return;
            }
            if (code == ErrorCode.CODE_REQUEST_ERROR.getCode()) {
                notifyError(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                return;
            }
            notifyError(ErrorCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
        } catch (Exception e) {
            response.error = e.toString();
            notifyError(ErrorCode.CODE_UN_KNOW, response, solidCaseCallback);
        } finally {
            // Runs on every path past the null check, including early returns and exceptions.
            Http.getInstance().remove(requestUrl);
        }
    }

    public void notifyError(ErrorCode errorCode, Http.HttpResponse response, SolidCaseApi.SolidCaseCallback<StickerListApi.PageResult> solidCaseCallback) {
        reportStats(String.valueOf(errorCode.getCode()), response);
        // With caching off, no cached data is read and the error goes straight to the callback.
        if (!enableCache) {
            solidCaseCallback.onError(errorCode);
            return;
        }
        // A missing or malformed entry is swallowed by the catch below, leaving data null and
        // ending in onError.
        String strJson = DiskCache.getInstance(context).get(requestKey);
        StickerListApi.PageResult pageResult = new StickerListApi.PageResult();
        try {
            JSONObject json = new JSONObject(strJson);
            pageResult.setCode(json.getInt("code"));
            pageResult.setData(converter == null ? null : converter.parse(json, false));
        } catch (Exception e) {
        }

        // Unlike loadFromCache, this fallback ignores the one-hour freshness limit.
        if (pageResult.getData() != null && !pageResult.getData().isEmpty()) {
            pageResult.setFromCache(true);
            solidCaseCallback.onSuccess(pageResult);
        } else {
            solidCaseCallback.onError(errorCode);
        }
    }

    public void reportStats(String code, Http.HttpResponse response) {
        // Duration counts from the last load call; the HTTP status and error text come only from a
        // passed response, otherwise null.
        DownloadStats.INSTANCE.record(statsUrl, code, response == null ? null : response.code,
                System.currentTimeMillis() - startTime, response == null ? null : response.error);
    }

    public Context getContext() {
        return context;
    }
}
