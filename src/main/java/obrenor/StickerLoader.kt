/*
 * Turns a numeric type into request parameters and a resource loader, then passes them to
 * RequestManager2 with a listener that adapts the response to a ResultCallback. Sticker
 * categories, topics and topic resources all take this path: build an api object and a request,
 * execute it, and in the listener send a null or empty list to CODE_DATA_NULL. A non-empty list
 * goes to onSuccessWithMore with false when it arrives through a plain onSuccess, or with the
 * negation of hasMore() when it arrives through onSuccessWithMore. Page arguments are sent as page
 * + 1, and page 0 is the one flagged as the first page.
 */
package obrenor

import android.content.Context

/**
 * 贴纸分类、话题及话题资源列表的加载入口
 */
object StickerLoader {

    /**
     * 请求贴纸分类列表，列表为空时回调 CODE_DATA_NULL
     *
     * @param context 上下文
     * @param request 请求参数
     * @param loader 资源加载器
     * @param callback 结果回调
     */
    fun fetchStickers(
        context: Context,
        request: StickerListApi.Request,
        loader: ResourceLoader,
        callback: ResultCallback<List<SolidCategoryInfo>>
    ) {
        // A new StickerListApi is built on every call, and this object keeps no fields between
        // requests.
        val api = StickerListApi(context)
        RequestManager2.getInstance().execute<StickerListApi.Response>(
            api,
            request,
            loader,
            object : ApiRequest.Listener<StickerListApi.Response> {
                // On a plain success the second argument to the callback is fixed at false, unlike
                // the onSuccessWithMore path below.
                override fun onSuccess(data: StickerListApi.Response) {
                    val list = data.getList()
                    if (list == null || list.isEmpty()) {
                        callback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        callback.onSuccessWithMore(list, false)
                    }
                }

                override fun onSuccessWithMore(data: StickerListApi.Response) {
                    val list = data.getList()
                    if (list == null || list.isEmpty()) {
                        callback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        // The flag is the inverse of hasMore(), so a response with more pages
                        // gives false and one without gives true.
                        callback.onSuccessWithMore(list, !data.hasMore())
                    }
                }

                // Errors are forwarded unchanged, so the caller sees the same ErrorCode that the
                // request layer produced.
                override fun onError(errorCode: ErrorCode) {
                    callback.onError(errorCode)
                }
            }
        )
    }

    /**
     * 按类型选择请求参数与加载器后加载贴纸分类，未知类型因加载器为空而抛出异常
     */
    fun loadStickers(context: Context, type: Int, stickerCallback: ResultCallback<List<SolidCategoryInfo>>) {
        var loader: ResourceLoader? = null
        // Types 0, 4 and 6 keep this default request, and only types 2 and 5 replace it with their
        // own pair of values.
        var request = StickerListApi.Request(0, null, null)
        when (type) {
            0 -> {
                loader = DefaultCategoryLoader(context)
            }

            2 -> {
                request = StickerListApi.Request(null, 800000, 8020)
                loader = SpecialCategoryLoader(context)
            }

            4 -> {
                // This branch runs only for type 4, so the loader always receives 4.
                loader = TypedCategoryLoader(context, type)
            }

            5 -> {
                request = StickerListApi.Request(null, 900000, 9007)
                loader = SpecialCategoryLoader(context)
            }

            6 -> {
                loader = ExtraCategoryLoader(context)
            }
        }
        // The non-null assertion runs before any request is sent, so an unmatched type fails here
        // synchronously and stickerCallback is never called.
        fetchStickers(context, request, loader!!, stickerCallback)
    }

    /**
     * 加载话题下的资源列表，仅处理类型 2 和 5
     */
    fun loadTopicMore(
        context: Context,
        page: Int,
        pageIndex: Int,
        pageSize: Int,
        type: Int,
        topicMoreCallback: ResultCallback<MutableList<ResourceInfo>>
    ) {
        // Types 2 and 5 differ only in the first two values and in isRefresh, which is true for 2
        // and false for 5, and both force the request. Any other type skips both branches, so no
        // request is made and topicMoreCallback is never invoked.
        if (type == 2) {
            // Arguments map by position, so page fills fetchTopicMore's topicId and pageIndex
            // fills its page, which is then sent as pageIndex + 1.
            fetchTopicMore(
                context,
                800000,
                8020,
                page,
                pageIndex,
                pageSize,
                true,
                true,
                topicMoreCallback
            )
        } else if (type == 5) {
            fetchTopicMore(
                context,
                900000,
                9007,
                page,
                pageIndex,
                pageSize,
                false,
                true,
                topicMoreCallback
            )
        }
    }

    fun loadTopics(
        context: Context,
        type: Int,
        tabId: Int,
        requestType: Int,
        page: Int,
        topicCallback: ResultCallback<MutableList<StickerTopicInfo>>
    ) {
        // Only types 0, 4 and 6 produce a request, and they differ only in the first value. The
        // page is sent one-based, so page 0 becomes 1, and the last value is always -1.
        val requestQuery = when (type) {
            0 -> TopicListApi.Request(
                800000,
                tabId,
                page + 1,
                requestType,
                -1
            )

            4 -> TopicListApi.Request(
                900000,
                tabId,
                page + 1,
                requestType,
                -1
            )

            6 -> TopicListApi.Request(
                1100000,
                tabId,
                page + 1,
                requestType,
                -1
            )

            else -> null
        }
        val api = TopicListApi(context)

        // The null check prevents an exception at this line for an unknown type. That case fails
        // instead at the non-null assertion passed to execute below.
        if (page == 0 && requestQuery != null) {
            requestQuery.setFirstPage(true)
        }
        val loader = TopicListLoader(context, tabId)
        // For a type outside 0, 4 and 6, requestQuery!! throws before execute runs, after api and
        // loader have already been built.
        RequestManager2.getInstance().execute<TopicListApi.Response>(
            api,
            requestQuery!!,
            loader,
            object :
                ApiRequest.Listener<TopicListApi.Response> {
                override fun onSuccess(data: TopicListApi.Response) {
                    val list = data.getList()
                    // isNullOrEmpty applies the same null-or-empty rule that fetchStickers checks
                    // explicitly.
                    if (list.isNullOrEmpty()) {
                        topicCallback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        topicCallback.onSuccessWithMore(list, false)
                    }
                }

                override fun onSuccessWithMore(data: TopicListApi.Response) {
                    val list = data.getList()
                    if (list.isNullOrEmpty()) {
                        topicCallback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        topicCallback.onSuccessWithMore(list, !data.hasMore())
                    }
                }

                override fun onError(errorCode: ErrorCode) {
                    topicCallback.onError(errorCode)
                }
            }
        )
    }

    // region APIs

    fun fetchTopicMore(
        context: Context,
        specialType: Int,
        requestType: Int,
        topicId: Int,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean,
        force: Boolean,
        topicMoreCallback: ResultCallback<MutableList<ResourceInfo>>
    ) {
        // The caller's page is sent as page + 1, so page 0 goes out as 1 and is also flagged as
        // the first page below.
        val query = ResourceListApi.Request(
            specialType,
            requestType,
            topicId,
            page + 1,
            pageSize
        )
        // force is set on the query, while isRefresh goes only to the ResourceListLoader.
        query.setForce(force)
        if (page == 0) {
            query.setFirstPage(true)
        }
        val api = ResourceListApi(context)
        val loader = ResourceListLoader(context, isRefresh)
        RequestManager2.getInstance().execute<ResourceListApi.Response>(
            api,
            query,
            loader,
            object :
                ApiRequest.Listener<ResourceListApi.Response> {
                override fun onSuccess(data: ResourceListApi.Response) {
                    val list = data.getList()
                    if (list.isNullOrEmpty()) {
                        topicMoreCallback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        topicMoreCallback.onSuccessWithMore(list, false)
                    }
                }

                override fun onSuccessWithMore(data: ResourceListApi.Response) {
                    val list = data.getList()
                    if (list.isNullOrEmpty()) {
                        topicMoreCallback.onError(ErrorCode.CODE_DATA_NULL)
                    } else {
                        // This uses the same inversion as the other listeners, so the callback
                        // gets true only when hasMore() is false.
                        topicMoreCallback.onSuccessWithMore(list, !data.hasMore())
                    }
                }

                override fun onError(errorCode: ErrorCode) {
                    topicMoreCallback.onError(errorCode)
                }
            }
        )
    }
    // endregion
}
