/*
 * Loads one category's resource listing, first trying a cached JSON copy and otherwise posting a
 * request through ResourceRequester. load records the start time and may hand a cached result to
 * onCacheResult, stopping there when that cache is fresh; it then checks the network and the
 * request body before sending. handleResponse parses the reply into a ResourceListApi.IntParam,
 * may save the raw JSON to DataStore, and reports success or an ErrorCode through notifyError.
 * reportStatus measures time from startTime, so load must run before a response is handled.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public final class CategoryLoader {
    public final Context context;

    /**
     * Key for the cache read in loadFromCache and the save in handleResponse; it is separate from
     * the URL passed to load, which is used for the request and for Http.remove.
     */
    public String requestUrl;
    public ResourceLoader parser;
    public String classifyName;
    /**
     * 是否使用缓存为true时会先读缓存，缓存无效时联网获取
     */
    public boolean useCache = true;
    /**
     * The cache is tried only when this and useCache are both true.
     */
    public boolean hasMore;
    public long startTime;
    /**
     * Set only through setCacheValid; when true, handleResponse does not save the JSON.
     * loadFromCache computes its own local flag and does not write this field.
     */
    public boolean cacheValid;

    public CategoryLoader(Context context) {
        this.context = context;
    }

    public final void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public final void setParser(ResourceLoader parser) {
        this.parser = parser;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final void setCacheValid(boolean cacheValid) {
        this.cacheValid = cacheValid;
    }

    public final void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public final void load(final String requestUrl, String json, final SolidCase.ResultCallback<ResourceListApi.IntParam> solidCaseCallback) {
        Intrinsics.checkNotNull(requestUrl, "requestUrl");
        Intrinsics.checkNotNull(solidCaseCallback, "solidCaseCallback");
        // Start point for the elapsed time that reportStatus records.
        startTime = System.currentTimeMillis();
        // loadFromCache returns true only for a cached entry whose timestamp is above zero and at
        // most one hour old; a stale entry may still reach onCacheResult, after which loading
        // continues to the network.
        if (useCache && hasMore && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (!cacheValid) {
            boolean unused = hasMore;
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            notifyError(ErrorCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either body is rejected as
        // CODE_REQUEST_ERROR before any request is sent.
        if (TextUtils.isEmpty(json)) {
            notifyError(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }
        final ResourceRequester requester = ResourceRequester.Companion.getInstance();
        // Response handling runs in the static handleResponse, which receives this loader
        // explicitly.
        requester.request(requestUrl, json,
                response -> handleResponse(this, solidCaseCallback, requestUrl, response), 1);
    }

    /**
     * A null response is ignored entirely: no callback, no status report and no Http.remove.
     */
    public static final void handleResponse(final CategoryLoader thiz, final SolidCase.ResultCallback<ResourceListApi.IntParam> solidCaseCallback,
                                       final String requestUrl, final Http.HttpResponse response) {
        Intrinsics.checkNotNull(thiz, "this$0");
        Intrinsics.checkNotNull(solidCaseCallback, "$solidCaseCallback");
        Intrinsics.checkNotNull(requestUrl, "$requestUrl");
        if (response != null) {
            try {
                // A non-200 status passes the response to notifyError so its code and error text
                // reach the report; an empty body at 200 reports CODE_RESPONSE_NOT_OK without it.
                if (response.code == 200) {
                    String strJson = StringUtil.toText(response.body);
                    if (!TextUtils.isEmpty(strJson)) {
                        final JSONObject jOb = new JSONObject(strJson);
                        // getInt throws when "code" is missing or not numeric, which lands in the
                        // catch and is reported as CODE_UN_KNOW.
                        final int code = jOb.getInt("code");
                        jOb.getString("message");
                        if (code == ErrorCode.CODE_SUCCESS.getCode()) {
                            ResourceListApi.IntParam param = new ResourceListApi.IntParam();
                            param.setCode(code);
                            JSONObject dataOb = jOb.optJSONObject("data");
                            if (dataOb != null) {
                                param.setPageSize(dataOb.optInt("pageSize"));
                                param.setTotalCount(dataOb.optInt("totalCount"));
                                param.setClassifyName(dataOb.optString("classifyName"));
                                param.setBanner(dataOb.optString("banner"));
                                param.setAuthor(dataOb.optString("author"));
                                param.setParentName(dataOb.optString("parentName"));
                                // The raw JSON is saved under the requestUrl field only when a
                                // data object exists, caching is on and cacheValid was not set.
                                if (thiz.useCache && !thiz.isCacheValid()) {
                                    DataStore.INSTANCE.saveJson(thiz.getContext(), thiz.getRequestUrl(), strJson);
                                }
                            }
                            // Data is parsed from the whole JSON object with true, while the cache
                            // path passes false; without a parser the data stays null.
                            param.setData(thiz.parser == null ? null : thiz.parser.parse(jOb, true));
                            solidCaseCallback.onSuccess(param);
                            // Success is reported as "200" with no response, so the report carries
                            // no HTTP code or error text.
                            thiz.reportStatus("200", null);
                        } else if (code == ErrorCode.CODE_PAGE_SIZE_ERROR.getCode()) {
                            thiz.notifyError(ErrorCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                        } else if (code == ErrorCode.CODE_REQUEST_ERROR.getCode()) {
                            thiz.notifyError(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                        } else {
                            thiz.notifyError(ErrorCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
                        }
                    } else {
                        thiz.notifyError(ErrorCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                    }
                } else {
                    thiz.notifyError(ErrorCode.CODE_RESPONSE_NOT_OK, response, solidCaseCallback);
                }
            } catch (Exception e) {
                // Any exception here, from JSON parsing or thrown by the callback, is stored as
                // text in response.error and reported as CODE_UN_KNOW.
                response.error = e.toString();
                thiz.notifyError(ErrorCode.CODE_UN_KNOW, response, solidCaseCallback);
            } finally {
                // Removes requestUrl from Http after each non-null response, whatever the outcome.
                Http.getInstance().remove(requestUrl);
            }
        }
    }

    /**
     * 上报状态
     */
    public final void reportStatus(String code, Http.HttpResponse response) {
        // Response code and error are passed as null when no response is given.
        DownloadStats.record(classifyName, code, response == null ? null : response.code, System.currentTimeMillis() - startTime, response == null ? null : response.error);
    }

    /**
     * <br> Description：给出回调报告错误
     * <br> code 错误码
     * <br> response 错误信息，搭配错误码使用
     * <br>
     */
    public final void notifyError(ErrorCode code, Http.HttpResponse response, SolidCase.ResultCallback<ResourceListApi.IntParam> callback) {
        // The status is reported before the callback, with the numeric error code as a string.
        reportStatus(String.valueOf(code.getCode()), response);
        callback.onError(code);
    }

    public final boolean isCacheValid() {
        return cacheValid;
    }

    public final String getRequestUrl() {
        return requestUrl;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Returns true only when a cached entry was delivered and is fresh, which tells load to stop.
     * A timestamp of -1 or below skips the cache, and a timestamp without cached text also returns
     * false.
     */
    public final boolean loadFromCache(SolidCase.ResultCallback<ResourceListApi.IntParam> solidCaseCallback) {
        long cacheTimeStamp = DataStore.INSTANCE.getTimestamp(context, requestUrl);
        boolean cacheValid = false;
        if (cacheTimeStamp > -1) {
            // 缓存一小时内有效
            cacheValid = cacheTimeStamp > 0 && (System.currentTimeMillis() - cacheTimeStamp <= 3600000L);
            String strDataJson = DiskCache.getInstance(context).get(requestUrl);
            if (strDataJson != null) {
                ResourceListApi.IntParam param = new ResourceListApi.IntParam();
                try {
                    final JSONObject jOb = new JSONObject(strDataJson);
                    final int code = jOb.getInt("code");
                    if (code == ErrorCode.CODE_SUCCESS.getCode()) {
                        param.setCode(code);
                        JSONObject dataOb = jOb.optJSONObject("data");
                        if (dataOb != null) {
                            param.setPageSize(dataOb.optInt("pageSize"));
                            param.setTotalCount(dataOb.optInt("totalCount"));
                            param.setClassifyName(dataOb.optString("classifyName"));
                            param.setBanner(dataOb.optString("banner"));
                            param.setAuthor(dataOb.optString("author"));
                            param.setParentName(dataOb.optString("parentName"));
                        }
                        param.setData(parser == null ? null : parser.parse(jOb, false));
                    }
                } catch (Exception ignore) {
                }
                // Freshness goes to the caller so it can tell a stale cached result from a fresh
                // one.
                param.setCacheValid(cacheValid);
                solidCaseCallback.onCacheResult(param);
            } else {
                return false;
            }
        }
        return cacheValid;
    }
}
