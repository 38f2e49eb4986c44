/*
 * Loads two kinds of list for a content screen, each from a disk cache when possible and otherwise
 * from the server through RemoteQuery. loadPageList and loadFromCacheOrNetwork fetch the page list
 * and report it to a LoadCallback; fetchData fetches an item list for ListParams and reports it to
 * the errorListener and successListener pair. A cache entry is a JSON string in DiskCache plus a
 * save time in LocalStore under the same key, and it is used while younger than a configured
 * number of hours. Network responses are saved under that key before they are parsed, and parse
 * failures, checked ones included, are rethrown unchecked through sneakyThrow.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContentListPresenter extends BaseActivityPresenter {
    /**
     * Passed through CacheConfig.toCacheKey by getKey; the result is the prefix that requestTag,
     * primaryUrl or secondaryUrl is appended to for every request.
     */
    public final String key = StringTable.decode("");

    {
        StringTable.decode("");
    }

    public final String requestTag = StringTable.decode("");

    public final String primaryUrl = StringTable.decode("");

    public final String secondaryUrl = StringTable.decode("");

    /**
     * Each key names both the DiskCache text and the LocalStore time: primary and secondary serve
     * page-list types 0 and any other value, while initial, retry and fallback serve fetchData
     * stages 0, 1 and 2.
     */
    public String primaryCacheKey = StringTable.decode("");

    public String secondaryCacheKey = StringTable.decode("");

    public String initialCacheKey = StringTable.decode("");

    public String retryCacheKey = StringTable.decode("");

    public String fallbackCacheKey = StringTable.decode("");

    /**
     * Both listeners are only used by fetchData, and either may be null, in which case that
     * outcome is dropped; the page-list path reports to its LoadCallback instead.
     */
    public Function2<? super Integer, ? super String, Unit> errorListener;

    public Function1<? super ListResult, Unit> successListener;
    
    /**
     * Set to -1 through setLastFetchTime when a page-list request fails.
     */
    public volatile long lastFetchTime;

    {
        StringTable.decode("");
    }

    public final Function2<Integer, String, Unit> getErrorListener() {
        // The cast only narrows the wildcard type for callers; it is unchecked and has no effect
        // at run time.
        return (Function2<Integer, String, Unit>) this.errorListener;
    }

    public final void setErrorListener(Function2<? super Integer, ? super String, Unit> listener) {
        this.errorListener = listener;
    }

    public final Function1<ListResult, Unit> getSuccessListener() {
        return (Function1<ListResult, Unit>) this.successListener;
    }

    public final void setSuccessListener(Function1<? super ListResult, Unit> listener) {
        this.successListener = listener;
    }

    public final String getKey() {
        // The returned value is used as a URL prefix by both request paths and is checked non-null
        // before it is returned.
        String cacheKey = CacheConfig.toCacheKey(key);
        Intrinsics.checkNotNullExpressionValue(cacheKey,
                StringTable.decode(""));
        return cacheKey;
    }

    public final void loadPageList(LoadCallback<List<PageInfo>> callback) throws ApiException {
        Intrinsics.checkNotNullParameter(callback, StringTable.decode(""));
        // Always uses type 0, so the page list reads and writes primaryCacheKey and
        // addPagingParams sends the value 6.
        loadFromCacheOrNetwork(0, callback);
    }

    /**
     * Requires a boolean has-more field and an array; a missing field or a non-object element
     * throws, and a null element throws NullPointerException. Each element goes through
     * parseItemDetail, and the filter below can leave the list shorter than the array.
     */
    public final ListResult parseListResult(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
            boolean hasMore = json.getBoolean(StringTable.decode(""));
            JSONArray jsonArray = json.getJSONArray(StringTable.decode(""));
            int length = jsonArray.length();
            ArrayList list = new ArrayList<>();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    Object obj = jsonArray.get(i);
                    if (obj != null) {
                        JSONObject item = (JSONObject) obj;
                        BookItem book = parseItemDetail(item);
                        // Only items that carry a Xunfei id are listed
                        if (!TextUtils.isEmpty(book.getXunfeiId())) {
                            list.add(book);
                        }
                    } else {
                        throw new NullPointerException(StringTable.decode(""));
                    }
                }
            }
            return new ListResult(hasMore, list);
        } catch (Throwable t) {
            // JSONException is a checked exception; sneakyThrow lets it leave this method
            // undeclared.
            throw sneakyThrow(t);
        }
    }

    public final void loadFromCacheOrNetwork(int type, LoadCallback<List<PageInfo>> callback) throws ApiException {
        Intrinsics.checkNotNullParameter(callback, StringTable.decode(""));
        // Type 0 picks the primary key and every other value the secondary one.
        String cacheKey = type == 0 ? primaryCacheKey : secondaryCacheKey;
        long lastTime = LocalStore.loadTime(AppContextHolder.getContext(),
                StringTable.decode(""),
                cacheKey, 0L);
        // A stored time of 0 means never saved. Otherwise the age in whole seconds must not exceed
        // 3600 times CacheConfig.getCacheHours(): with 2 hours, an entry saved 7,000 s ago passes
        // (7000 ≤ 7200) and one saved 7,300 s ago is fetched again.
        if (lastTime != 0 && (System.currentTimeMillis() - lastTime) / 1000 <= 3600 * CacheConfig.getCacheHours()) {
            String cachedJson = DiskCache.getInstance(AppContextHolder.getContext()).get(cacheKey);
            try {
                if (!TextUtils.isEmpty(cachedJson)) {
                    // A cache hit counts only when the text parses into at least one page; a
                    // missing entry, an empty list or a parse error falls through to the network
                    // request below.
                    List<PageInfo> pages = parsePageList(new JSONObject(cachedJson));
                    if (!pages.isEmpty()) {
                        callback.onSuccess(pages);
                        return;
                    }
                }
            } catch (Exception e) {
                // fall back to the network request
            }
        }
        String networkKey = cacheKey;
        // The URL is getKey() plus requestTag; addPagingParams fills the request body,
        // parseItemList saves and parses the response, and the callback below passes on the
        // outcome.
        RemoteQuery.query(Intrinsics.stringPlus(getKey(), requestTag),
                json -> addPagingParams(type, json),
                response -> parseItemList(this, networkKey, response),
                new RemoteQuery.ResultCallback<List<PageInfo>>() {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // The caller hears of the failure before lastFetchTime is set to -1.
                        callback.onFail(errorCode, errorMessage);
                        setLastFetchTime(ContentListPresenter.this, -1L);
                    }

                    @Override
                    public void onSuccess(List<PageInfo> result) {
                        Intrinsics.checkNotNullParameter(result, StringTable.decode(""));
                        callback.onSuccess(result);
                    }
                });
    }

    /**
     * stage picks both the cache key and the parser: 0 uses initialCacheKey with parseListResult,
     * 1 uses retryCacheKey and 2 fallbackCacheKey with parseItemsResult, and stage 2 also forces
     * caching; any other stage gets an empty key and parseItemsResult.
     */
    public final void fetchData(int stage, ListParams params, boolean forceFresh) throws ApiException {
        Intrinsics.checkNotNullParameter(params, StringTable.decode(""));
        // Shared with buildListResult, so stage 2 reads and saves the cache whatever the params
        // say.
        ForceFlagsState forceFlags = new ForceFlagsState();
        
        String cacheKey;
        switch (stage) {
            case 0:
                cacheKey = initialCacheKey;
                break;
            case 1:
                cacheKey = retryCacheKey;
                break;
            case 2:
                forceFlags.forced = true;
                cacheKey = fallbackCacheKey;
                break;
            default:
                cacheKey = "";
                break;
        }
        
        // The cache is read only for book id 1 with source type 1 when forceFresh is false, or for
        // stage 2 regardless of both. Example: book 1, source 1, forceFresh true, stage 0 goes
        // straight to the network, yet buildListResult still saves that response.
        if ((params.getBookId() == 1 && params.getSourceType() == 1 && !forceFresh) || forceFlags.forced) {
            long lastTime = LocalStore.loadTime(AppContextHolder.getContext(),
                    StringTable.decode(""),
                    cacheKey, 0L);
            // Same age test as the page list, but measured against
            // CacheConfig.getRetryCacheHours().
            if (lastTime != 0 && (System.currentTimeMillis() - lastTime) / 1000 <= 3600 * CacheConfig.getRetryCacheHours()) {
                String cachedJson = DiskCache.getInstance(AppContextHolder.getContext()).get(cacheKey);
                try {
                    if (!TextUtils.isEmpty(cachedJson)) {
                        ListResult result = (stage == 0)
                                ? parseListResult(new JSONObject(cachedJson))
                                : parseItemsResult(new JSONObject(cachedJson));
                        Collection items = result.getList();
                        Intrinsics.checkNotNullExpressionValue(items,
                                StringTable.decode(""));
                        // An empty cached list is treated as a miss and the request still runs; a
                        // non-empty one goes to successListener and the request is skipped.
                        if (!items.isEmpty()) {
                            Function1<? super ListResult, Unit> listener = successListener;
                            if (listener != null) {
                                listener.invoke(result);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // fall back to the network request
                }
            }
        }

        // Stage 0 appends primaryUrl to getKey(); every other stage appends secondaryUrl.
        RemoteQuery.query(Intrinsics.stringPlus(getKey(), (stage == 0) ? primaryUrl : secondaryUrl),
                request -> putRequestParams(params, request),
                response -> buildListResult(params, forceFlags, this, cacheKey, stage, response),
                new RemoteQuery.ResultCallback<ListResult>() {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        Function2<Integer, String, Unit> listener = ContentListPresenter.this.getErrorListener();
                        if (listener != null) {
                            listener.invoke(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(ListResult result) {
                        Intrinsics.checkNotNullParameter(result, StringTable.decode(""));
                        Function1<ListResult, Unit> listener = ContentListPresenter.this.getSuccessListener();
                        if (listener != null) {
                            listener.invoke(result);
                        }
                    }
                });
    }

    /**
     * Fills the page-list request body with the value 6 for type 0 and 3 for any other type, plus
     * a nested object holding the fixed values 1 and 20.
     */
    public static final void addPagingParams(int stage, JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
            json.put(StringTable.decode(""), (stage == 0) ? 6 : 3);
            JSONObject pagination = new JSONObject();
            pagination.put(StringTable.decode(""), 1);
            pagination.put(StringTable.decode(""), 20);
            json.put(StringTable.decode(""), pagination);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The nested source object always carries the source type and id; book id and page are sent
     * only when they are not -1, so -1 leaves a field out of the request.
     */
    public static final void putRequestParams(ListParams params, JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(params, StringTable.decode(""));
            Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
            JSONObject source = new JSONObject();
            source.put(StringTable.decode(""), params.getSourceType());
            source.put(StringTable.decode(""), params.getSourceId());
            json.put(StringTable.decode(""), source);

            if (params.getBookId() != -1) {
                json.put(StringTable.decode(""), params.getBookId());
            }
            if (params.getPage() != -1) {
                json.put(StringTable.decode(""), params.getPage());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs on each fetchData response. A non-empty JSONObject is saved, time first and then text,
     * under the stage's key when book id is 1 with source type 1 or the stage is 2 (forceFresh
     * plays no part here). It is then parsed as fetchData's cache path does for the same stage;
     * any other response type yields null.
     */
    public static final ListResult buildListResult(ListParams params, ForceFlagsState flags, final ContentListPresenter self, final String cacheKey, final int stage, final Object response) {
        Intrinsics.checkNotNullParameter(params, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(flags, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(self, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(cacheKey, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(response, StringTable.decode(""));

        if (response instanceof JSONObject) {
            if (!TextUtils.isEmpty(response.toString())) {
                if ((params.getBookId() == 1 && params.getSourceType() == 1) || flags.forced) {
                    LocalStore.saveTime(AppContextHolder.getContext(),
                            StringTable.decode(""),
                            cacheKey, System.currentTimeMillis());
                    DiskCache.getInstance(AppContextHolder.getContext()).put(cacheKey, response.toString());
                }
            }
            
            return (stage == 0) 
                    ? self.parseListResult((JSONObject) response) 
                    : self.parseItemsResult((JSONObject) response);
        }
        return null;
    }

    /**
     * Each element needs an int id and a string name, and a missing one throws; the style is
     * optional and reads as empty when absent.
     */
    public final List<PageInfo> parsePageList(JSONObject json) {
        try {
            JSONArray jsonArray = json.getJSONArray(StringTable.decode(""));
            int length = jsonArray.length();
            
            ArrayList<PageInfo> pages = new ArrayList<>();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    Object item = jsonArray.get(i);
                    if (item != null) {
                        JSONObject pageJson = (JSONObject) item;
                        int id = pageJson.getInt(StringTable.decode(""));
                        String name = pageJson.getString(StringTable.decode(""));
                        Intrinsics.checkNotNullExpressionValue(name, StringTable.decode(""));
                        String style = pageJson.optString(StringTable.decode(""));
                        pages.add(new PageInfo(id, name, style));
                    } else {
                        throw new NullPointerException(StringTable.decode(""));
                    }
                }
            }
            
            // Two fixed pages are put in front of a non-empty list
            if (pages.size() != 0) {
                // A non-empty result gets two fixed pages, ids 1 and 2 with no style, in front, so
                // three parsed pages come back as five; an empty array stays empty, which the
                // cache path treats as a miss.
                PageInfo first = new PageInfo(1, StringTable.decode(""), null);
                PageInfo second = new PageInfo(2, StringTable.decode(""), null);
                pages.add(0, first);
                pages.add(1, second);
            }
            return pages;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Every field is optional: a missing int reads as 0 and a missing string as empty, so absent
     * keys never throw. The extra id set here is the one parseListResult filters on.
     */
    public final ContentItem parseItem(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
        int id = json.optInt(StringTable.decode(""));
        int type = json.optInt(StringTable.decode(""));
        String name = json.optString(StringTable.decode(""));
        Intrinsics.checkNotNullExpressionValue(name, StringTable.decode(""));
        String description = json.optString(StringTable.decode(""));
        Intrinsics.checkNotNullExpressionValue(description, StringTable.decode(""));
        
        ContentItem item = new ContentItem(id, type, name, description);
        item.setXunfeiId(json.optString(StringTable.decode("")));
        return item;
    }

    /**
     * Same reads as parseItem without setting the extra id.
     */
    public final ContentItem parseBasicItem(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
        int id = json.optInt(StringTable.decode(""));
        int type = json.optInt(StringTable.decode(""));
        String name = json.optString(StringTable.decode(""));
        Intrinsics.checkNotNullExpressionValue(name, StringTable.decode(""));
        String description = json.optString(StringTable.decode(""));
        Intrinsics.checkNotNullExpressionValue(description, StringTable.decode(""));
        return new ContentItem(id, type, name, description);
    }

    /**
     * Overwrites the name, title and description parseItem just set, reading them from keys of its
     * own, then adds author, price, size and the rest. The top flag is true only for the value 1,
     * and an absent price reads as NaN through optDouble.
     */
    public final ContentItem parseItemDetail(JSONObject json) {
        ContentItem item = parseItem(json);
        item.setName(json.optString(StringTable.decode("")));
        item.setTitle(json.optString(StringTable.decode("")));
        item.setDescription(json.optString(StringTable.decode("")));
        item.setAuthorId(json.optInt(StringTable.decode("")));
        item.setAuthorNick(json.optString(StringTable.decode("")));
        item.setAuthorPortrait(json.optString(StringTable.decode("")));
        item.setTop(1 == json.optInt(StringTable.decode("")));
        item.setLockType(json.optInt(StringTable.decode("")));
        item.setPrice(json.optDouble(StringTable.decode("")));
        item.setSize(json.optLong(StringTable.decode("")));
        return item;
    }

    /**
     * Like parseListResult, but items go through parseItemWithExtras and none are filtered out, so
     * the list has exactly one entry per array element.
     */
    public final ListResult parseItemsResult(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, StringTable.decode(""));
            boolean hasMore = json.getBoolean(StringTable.decode(""));
            JSONArray jsonArray = json.getJSONArray(StringTable.decode(""));
            int length = jsonArray.length();
            ArrayList<ContentItem> items = new ArrayList<>();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    Object obj = jsonArray.get(i);
                    if (obj != null) {
                        JSONObject itemJson = (JSONObject) obj;
                        items.add(parseItemWithExtras(itemJson));
                    } else {
                        throw new NullPointerException(StringTable.decode(""));
                    }
                }
            }
            return new ListResult(hasMore, items);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Mirrors parseItemDetail but starts from parseBasicItem, so the extra id stays unset.
     */
    public final ContentItem parseItemWithExtras(JSONObject json) {
        ContentItem item = parseBasicItem(json);
        item.setName(json.optString(StringTable.decode("")));
        item.setTitle(json.optString(StringTable.decode("")));
        item.setDescription(json.optString(StringTable.decode("")));
        item.setAuthorId(json.optInt(StringTable.decode("")));
        item.setAuthorNick(json.optString(StringTable.decode("")));
        item.setAuthorPortrait(json.optString(StringTable.decode("")));
        item.setTop(1 == json.optInt(StringTable.decode("")));
        item.setLockType(json.optInt(StringTable.decode("")));
        item.setPrice(json.optDouble(StringTable.decode("")));
        item.setSize(json.optLong(StringTable.decode("")));
        return item;
    }

    /**
     * Cache hits reach onSuccess directly on the thread that called loadFromCacheOrNetwork.
     */
    public interface LoadCallback<T> {
        void onFail(int errorCode, String errorMessage);

        void onSuccess(T result);
    }

    public static final void setLastFetchTime(ContentListPresenter loader, long value) {
        loader.lastFetchTime = value;
    }

    /**
     * Page-list counterpart of buildListResult, except that a non-empty JSONObject is always saved
     * under the key, with no book or stage condition, before parsePageList parses it; other
     * response types give null.
     */
    public static final List parseItemList(ContentListPresenter loader, String cacheKey, Object response) {
        Intrinsics.checkNotNullParameter(loader, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(cacheKey, StringTable.decode(""));
        Intrinsics.checkNotNullParameter(response, StringTable.decode(""));

        if (response instanceof JSONObject) {
            if (!TextUtils.isEmpty(response.toString())) {
                LocalStore.saveTime(AppContextHolder.getContext(),
                        StringTable.decode(""),
                        cacheKey, System.currentTimeMillis());
                DiskCache.getInstance(AppContextHolder.getContext()).put(cacheKey, response.toString());
            }
            return loader.parsePageList((JSONObject) response);
        }
        return null;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged; the declared
        // return type lets callers write throw sneakyThrow(t) to end a branch.
        throw (T) thrown;
    }
}
