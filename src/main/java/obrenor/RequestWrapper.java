/*
 * Holds request settings in a mutable builder, RequestParams, whose setters return the builder
 * itself so calls can be chained. build() wraps that same instance instead of copying it, and
 * every wrapper getter reads through to it at call time. Changes made to the builder after build()
 * are therefore seen by the wrapper. buildItems derives the item list: explicit items are used
 * first; otherwise one HistoryItem is made per header and given the tag at the same index, and a
 * null result becomes an empty list.
 */
package obrenor;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用于请求的相关参数
 */
public final class RequestWrapper {

    /**
     * Shared with the builder that created this wrapper and not copied.
     */
    public final RequestParams params;

    public RequestWrapper(RequestParams p) {
        this.params = p;
    }

    public final Activity getActivity() {
        return params.getActivity2();
    }

    public final String getPrefix() {
        return params.getPrefix();
    }

    public final ResultCallback2 getCallback() {
        return params.getCallback();
    }

    public final int getRetryCount() {
        return params.getRetryCount();
    }

    public final CacheStrategy getCacheStrategy() {
        return params.getCacheStrategy();
    }

    public final boolean isCacheEnabled() {
        return params.isCacheEnabled();
    }

    public final int getPage() {
        return params.getPage();
    }

    // ====== 组合/转换方法 ======
    // 未设置 items 时，按 headers 逐项生成 HistoryItem，并按下标附上 tags 中对应的标签
    public final List<HistoryItem> buildItems() {
        Collection<? extends HistoryItem> c$xx = params.getItems();
        List<HistoryItem> b2;
        // An empty items list counts as unset, so the headers are used instead.
        if (c$xx == null || c$xx.isEmpty()) {
            Iterable<String> b = params.getHeaders();
            b2 = null;
            if (b != null) {
                // Sized to the header count, or 10 if the iterable isn't a Collection.
                ArrayList<HistoryItem> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(b, 10));
                int i = 0;
                for (String value : b) {
                    // Each item receives the params' activity at the moment it is created.
                    HistoryItem item = new HistoryItem(params.getActivity2());
                    item.header = value;
                    List<String> element = params.getTags();
                    // getOrNull returns null when there are fewer tags than headers: headers [a,
                    // b, c] with tags [x] give the tags x, null, null, and extra tags are ignored.
                    item.setTag(element == null ? null : CollectionsKt.getOrNull(element, i));
                    mapped.add(item);
                    i++;
                }
                b2 = mapped;
            }
            // Reached with headers null and items null or empty, which yields an empty list.
            if (b2 == null) {
                b2 = CollectionsKt.emptyList();
            }
        } else {
            // Returned as is, so callers share this list with the params.
            b2 = params.getItems();
            if (b2 == null) {
                b2 = CollectionsKt.emptyList();
            }
        }
        return b2;
    }

    public final boolean isForceRefresh() {
        return params.isForceRefresh();
    }

    public final String getUrl() {
        return params.getUrl();
    }

    public final String getNextCursor() {
        return params.getNextCursor();
    }

    /**
     * retryCount starts at 2, and every other field except prefix starts at its Java default, so
     * readers must handle null lists, callbacks and strings.
     */
    public static final class RequestParams {
        /**
         * Fields are public; tags, cacheEnabled, cacheStrategy, nextCursor and prefix have no
         * setter in this class and are assigned directly.
         */
        public boolean forceRefresh;
        public int page;
        public String url;
        public Activity activity;
        public boolean cacheEnabled;
        public CacheStrategy cacheStrategy;
        public List<String> tags;
        /**
         * The wildcard type lets a list of any HistoryItem subtype be set; getItems casts it back
         * for reading.
         */
        public List<? extends HistoryItem> items;
        public ResultCallback2 callback;
        public String nextCursor;
        public List<String> headers;
        public int retryCount = 2;
        public String prefix = "";

        /**
         * 获取缓存策略
         */
        public final CacheStrategy getCacheStrategy() {
            return this.cacheStrategy;
        }

        /**
         * 获取请求 URL
         */
        public final String getUrl() {
            return this.url;
        }

        /**
         * 获取 nextCursor（分页游标）
         */
        public final String getNextCursor() {
            return this.nextCursor;
        }

        /**
         * 构建最终的 RequestWrapper
         */
        public final RequestWrapper build() {
            // Passes this builder itself, so setter calls made later still affect the built
            // wrapper.
            return new RequestWrapper(this);
        }

        /**
         * 获取当前页码
         */
        public final int getPage() {
            return this.page;
        }

        /**
         * 设置是否强制刷新
         */
        public final RequestParams setForceRefresh(boolean f) {
            this.forceRefresh = f;
            return this;
        }

        /**
         * 获取历史/请求项列表
         */
        @SuppressWarnings("unchecked")
        public final List<HistoryItem> getItems() {
            // The cast is sound for reading, since every element is a HistoryItem, but adding a
            // plain HistoryItem through the result would break the element type of a subtype list.
            return (List<HistoryItem>) this.items;
        }

        /**
         * 获取前缀
         */
        public final String getPrefix() {
            return this.prefix;
        }

        /**
         * 获取重试次数
         */
        public final int getRetryCount() {
            return this.retryCount;
        }

        /**
         * 设置当前页码
         */
        public final RequestParams setPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * 设置 header 信息列表
         */
        public final RequestParams setHeaders(List<String> h) {
            this.headers = h;
            return this;
        }

        /**
         * 设置请求 URL
         */
        public final RequestParams setUrl(String u) {
            this.url = u;
            return this;
        }

        /**
         * 设置结果回调
         */
        public final RequestParams setCallback(ResultCallback2 c) {
            this.callback = c;
            return this;
        }

        /**
         * 获取 header 信息列表
         */
        public final List<String> getHeaders() {
            return this.headers;
        }

        /**
         * 获取缓存开关
         */
        public final boolean isCacheEnabled() {
            return this.cacheEnabled;
        }

        /**
         * 设置重试次数
         */
        public final RequestParams setRetryCount(int t) {
            this.retryCount = t;
            return this;
        }

        /**
         * 获取是否强制刷新
         */
        public final boolean isForceRefresh() {
            return this.forceRefresh;
        }

        /**
         * 获取标签列表
         */
        public final List<String> getTags() {
            return this.tags;
        }

        /**
         * 获取 Activity
         */
        public final Activity getActivity2() {
            return this.activity;
        }

        /**
         * 获取结果回调
         */
        public final ResultCallback2 getCallback() {
            return this.callback;
        }

        /**
         * 设置历史/请求项列表
         */
        public final RequestParams setItems(List<? extends HistoryItem> i) {
            this.items = i;
            return this;
        }

        /**
         * 设置 Activity
         */
        public final RequestParams setActivity(Activity a) {
            this.activity = a;
            return this;
        }
    }
}
