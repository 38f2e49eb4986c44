/*
 * Fetches one page of topic results, optionally serves a locally cached copy first, and reports
 * outcomes to a ResultCallback and to download statistics. load records the start time, tries the
 * cache, checks connectivity and params, then issues a request whose response is routed to
 * handleResponse. handleResponse turns the JSON body into a TopicPageResult or maps it to an
 * ErrorCode through notifyResult, which also logs timing via report. The url and parser fields
 * should be set before load, since cache lookup, saving and parsing read them.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import obrenor.Callbacks.ResultCallback;

public final class PageLoader {
    public String pageTag;
    /**
     * Set at the start of each load; report subtracts it to give elapsed milliseconds.
     */
    public long startTime;
    /**
     * When true, successful network responses are not written to DataStore; it changes only
     * through setLoading.
     */
    public boolean loading;
    /**
     * Converts response JSON into page data; when null, results carry null data.
     */
    public ResourceLoader parser;
    public String url;
    public boolean cacheEnabled;
    public final Context context;

    public PageLoader(Context context) {
        // Throws at once on a null context instead of failing later in cache or network calls.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public final void load(String requestUrl, String params, final ResultCallback<TopicListApi.TopicPageResult> solidCaseCallback) {
        Intrinsics.checkNotNullParameter(requestUrl, "requestUrl");
        Intrinsics.checkNotNullParameter(solidCaseCallback, "solidCaseCallback");
        startTime = System.currentTimeMillis();
        // A fresh cache hit ends the load here; a stale hit has already been delivered through
        // onCacheLoaded, and the load goes on to the network.
        if (cacheEnabled && loadFromCache(solidCaseCallback)) {
            return;
        }
        if (!loading) {
            boolean enabled = cacheEnabled;
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            notifyResult(ErrorCode.CODE_NO_NETWORK, null, solidCaseCallback);
            return;
        }

        // Empty or null params fail as a request error without contacting the server.
        if (TextUtils.isEmpty(params)) {
            notifyResult(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
            return;
        }

        ResourceRequester manager = ResourceRequester.Companion.getInstance();
        // Cannot throw here, because isEmpty already rejected null.
        Intrinsics.checkNotNull(params);
        // The response arrives through the lambda; handleResponse receives this loader so it can
        // read parser, url and loading when it runs.
        manager.request(requestUrl, params,
                response -> handleResponse(this, solidCaseCallback, requestUrl, response), 1);
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setParser(ResourceLoader parser) {
        this.parser = parser;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final boolean loadFromCache(final ResultCallback<TopicListApi.TopicPageResult> callback) {
        // A timestamp of -1 or less means nothing is recorded for this url, so the cache is
        // skipped.
        final long lastUpdate = DataStore.INSTANCE.getTimestamp(context, url);
        if (lastUpdate <= -1) {
            return false;
        }
        // cached data counts as fresh for one hour
        final boolean fresh = lastUpdate > 0 && System.currentTimeMillis() - lastUpdate <= 60 * 60 * 1000;
        final String cache = DiskCache.getInstance(context).get(url);
        if (cache == null) {
            return false;
        }
        final TopicListApi.TopicPageResult topicPageResult = new TopicListApi.TopicPageResult();
        // Any parse failure is swallowed, so the callback may get a result holding only the fields
        // set before the error.
        try {
            JSONObject object = new JSONObject(cache);
            int code = object.getInt("code");
            topicPageResult.setCode(code);
            JSONObject dataObject = object.optJSONObject("data");
            if (dataObject != null) {
                topicPageResult.setPageSize(dataObject.optInt("pageSize"));
                topicPageResult.setTotalCount(dataObject.optInt("totalCount"));
                topicPageResult.setCurrentPageNo(dataObject.optInt("currentPageNo"));
            }
            // Passes false here, whereas handleResponse passes true for network responses.
            topicPageResult.setData(parser == null ? null : parser.parse(object, false));
        } catch (Exception e) {
            // ignore
        }
        topicPageResult.setFromCache(fresh);
        // Stale data is still delivered, with fromCache false, before the caller continues to the
        // network.
        callback.onCacheLoaded(topicPageResult);
        return fresh;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public final void notifyResult(ErrorCode code, Http.HttpResponse response,
                              ResultCallback<TopicListApi.TopicPageResult> callback) {
        // The numeric code is logged first, then onFailure receives the ErrorCode.
        report(String.valueOf(code.getCode()), response);
        callback.onFailure(code);
    }

    public final void report(String s, Http.HttpResponse response) {
        boolean isActivity = context instanceof Activity;
        DownloadStats stats = DownloadStats.INSTANCE;
        // Status and error text are null when no response is passed, for example on no network or
        // a rejected body code.
        DownloadStats.record(pageTag, s,
                response == null ? null : Integer.valueOf(response.code),
                System.currentTimeMillis() - startTime,
                response == null ? null : response.error);
    }

    public static final void handleResponse(PageLoader loader, ResultCallback solidCaseCallback,
                                       String requestUrl, Http.HttpResponse response) {
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(solidCaseCallback, "$solidCaseCallback");
        Intrinsics.checkNotNullParameter(requestUrl, "$requestUrl");
        // A null response ends handling with no callback or report, and it also skips the finally
        // block, since this return comes before the try.
        if (response == null) {
            return;
        }
        try {
            // Non-200 statuses fail with the response attached, so its status and error text get
            // reported.
            if (response.code != 200) {
                loader.notifyResult(ErrorCode.CODE_RESPONSE_NOT_OK, response, solidCaseCallback);
            } else {
                String strJson = StringUtil.toText(response.body);
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject data = new JSONObject(strJson);
                    int code = data.getInt("code");
                    // getString throws when message is missing, which sends the response to the
                    // CODE_UN_KNOW branch below.
                    data.getString("message");
                    // Only the success code yields a result; page-size and request errors keep
                    // their own codes, and any other code becomes a service error.
                    if (code == ErrorCode.CODE_SUCCESS.getCode()) {
                        TopicListApi.TopicPageResult result = new TopicListApi.TopicPageResult();
                        result.setCode(code);
                        JSONObject dataObject = data.optJSONObject("data");
                        if (dataObject != null) {

                            result.setPageSize(dataObject.optInt("pageSize"));
                            result.setTotalCount(dataObject.optInt("totalCount"));
                            result.setCurrentPageNo(dataObject.optInt("currentPageNo"));

                            // The raw body is stored only when not loading and the body has a data
                            // object.
                            if (!loader.isLoading()) {
                                DataStore.INSTANCE.saveJson(loader.getContext(), loader.getUrl(), strJson);
                            }
                        }
                        result.setData(loader.parser == null ? null : loader.parser.parse(data, true));
                        solidCaseCallback.onSuccess(result);
                        // Success is reported as "200" with no response, so status and error
                        // fields are null in stats.
                        loader.report("200", null);
                    } else if (code == ErrorCode.CODE_PAGE_SIZE_ERROR.getCode()){
                        loader.notifyResult(ErrorCode.CODE_PAGE_SIZE_ERROR, null, solidCaseCallback);
                    } else if (code == ErrorCode.CODE_REQUEST_ERROR.getCode()){
                        loader.notifyResult(ErrorCode.CODE_REQUEST_ERROR, null, solidCaseCallback);
                    }else {
                        loader.notifyResult(ErrorCode.CODE_RESPONSE_SERVICE_ERROR, null, solidCaseCallback);
                    }
                } else {
                    loader.notifyResult(ErrorCode.CODE_RESPONSE_NOT_OK, null, solidCaseCallback);
                }
            }
        } catch (Exception e) {
            // Keeps the exception text on the response so report records it with the status.
            response.error = e.toString();
            loader.notifyResult(ErrorCode.CODE_UN_KNOW, response, solidCaseCallback);
        } finally {
            // Runs after each non-null response, success or failure, to drop the request entry for
            // this url.
            Http.getInstance().remove(requestUrl);
        }
    }
}
