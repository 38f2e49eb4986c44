/*
 * Keeps an in-memory table of promotion item lists keyed by banner type, filled from a JSON array
 * that comes from a local cache file or from an HTTP post. Every load path ends in
 * parsePromotionArray, which filters items by feature flags and tag text and then replaces the
 * list stored for each type. getPromotions reads from that table. The singleton's monitor guards
 * the parse, the reads and cachedTypes. isLoading blocks overlapping network loads unless a caller
 * passes ignoreLoading. refreshPromotions records the type list that forceLoadPromotions reuses,
 * and it decides from fetch timestamps whether to fetch again.
 */
package obrenor

import android.content.Context
import android.util.SparseArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

object PromotionManager {
    /**
     * Entries are replaced per type on each parse and never removed, so the table keeps every type
     * seen so far.
     */
    private val promotionMap = SparseArray<List<ImageItem>>()
    private val cachedTypes = ArrayList<Int>()
    private var isLoading = false
    private val scope = MainScope()
    
    // 加载回调接口
    fun interface PromotionCallback {
        fun onLoadComplete()
    }

    // 加载促销数据
    fun loadPromotions(
        context: Context,
        types: List<Int>,
        useCache: Boolean = false,
        ignoreLoading: Boolean = false,
        callback: PromotionCallback? = null
    ) {
        if (useCache) {
            // The cache is read only up to 10 * 1024 * 1024 = 10485760 bytes. A non-blank hit
            // that parses as an array returns before any network request.
            val cachedData = FileCacheUtil.read(context, "promotion_cache_file.json", 10 * 1024 * 1024L)
            val cachedArray = if (cachedData != null && !cachedData.isBlank()) runCatching { JSONArray(cachedData) }.getOrNull() else null
            if (cachedArray != null) {
                parsePromotionArray(cachedArray)
                isLoading = false
                callback?.onLoadComplete()
                return
            }
        }

        // With ignoreLoading the guard is skipped and the flag is left untouched.
        if (!ignoreLoading) {
            if (isLoading) return
            isLoading = true
        }
        
        try {
            HttpClient.post(ApiConfig.url(),
                { it.put("bannerTypeList", JSONArray("[${types.joinToString()}]")) },
                { data ->
                    parsePromotionArray(data)
                    // This checks the whole table and not only this response, so once any type has
                    // been stored, a later empty response still reaches the cache write and the
                    // callback.
                    if (promotionMap.size() == 0) return@post
                    
                    FileCacheUtil.write(context, data.toString(), "promotion_cache_file.json")
                    CacheTimestamps.put(types.joinToString("_") + "cache_key_all")
                    callback?.onLoadComplete()
                    
                    isLoading = false
                }
            )
        } catch (ignored: Exception) {
        } finally {
            // An empty answer or a failed request must not leave later loads blocked.
            isLoading = false
        }
    }

    // 强制加载促销数据
    fun forceLoadPromotions(context: Context, callback: ((Boolean) -> Unit)?) {
        // The load runs on IO and the callback runs back on Main; success is true whenever
        // loadPromotions returned without throwing, not when data arrived.
        scope.launch(Dispatchers.Main) {
            val success = withContext(Dispatchers.IO) {
                try {
                    // The lock is the same monitor the @Synchronized methods use. If no list has
                    // been recorded yet, the default types are seeded.
                    val types = synchronized(this@PromotionManager) {
                        if (cachedTypes.isEmpty()) {
                            // 添加所有类型
                            cachedTypes.addAll(listOf(0, 3, 4, 5, 6, 7, 8, 9, 10, 12, 11))
                        }
                        ArrayList(cachedTypes)
                    }
                    // This skips the cache and the isLoading guard and passes no callback.
                    loadPromotions(context, types, false, true)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            callback?.invoke(success)
        }
    }

    // 解析促销数组
    @Synchronized
    private fun parsePromotionArray(data: Any?) {
        if (data !is org.json.JSONArray) return

        try {
            val hasRestriction = AppContext.isFeatureAllowed()

            for (i in 0 until data.length()) {
                val groupObj = data.optJSONObject(i) ?: continue
                val groupList = groupObj.optJSONArray("list") ?: continue
                // A group without bannerType is stored under type 0.
                val type = groupObj.optInt("bannerType")

                val items = mutableListOf<ImageItem>()

                for (j in 0 until groupList.length()) {
                    val itemObj = groupList.optJSONObject(j) ?: continue
                    val item = ImageItem(itemObj)
                    if (item.isValid()) {
                        // Inside this branch hasRestriction is true, so the next test reduces to
                        // whether ROUGUANG is enabled; when it is not, every valid item is kept. A
                        // null tag counts as not containing the text.
                        if (hasRestriction && !FeatureGate.isEnabled(FeatureGate.FlagGroup.XINLV)) {
                            if (!hasRestriction || FeatureGate.isEnabled(FeatureGate.FlagGroup.ROUGUANG)) {
                                // 排除 music_album，开关打开时再排除 function_play
                                if (item.tag()?.contains("music_album") != true) {
                                    if (FunctionPlaySettings.functionPlayEnabled()) {
                                        if (item.tag()?.contains("function_play") != true) {
                                            items.add(item)
                                        }
                                    } else {
                                        items.add(item)
                                    }
                                }
                            } else {
                                items.add(item)
                            }
                        } else {
                            // 排除 grow_old、function_play 和 music_album
                            if (item.tag()?.contains("grow_old") != true) {
                                if (item.tag()?.contains("function_play") != true) {
                                    if (item.tag()?.contains("music_album") != true) {
                                        items.add(item)
                                    }
                                }
                            }
                        }
                    }
                }

                // An empty filtered list still overwrites what was stored before. If an exception
                // occurs, groups already parsed stay stored.
                promotionMap.put(type, items)
            }
        } catch (ignored: Exception) {}
    }

    // 获取指定类型的促销列表
    @Synchronized
    fun getPromotions(type: Int): List<ImageItem> {
        return try {
            // An unknown type yields an empty list.
            promotionMap.get(type, emptyList())
        } catch (e: Exception) {
            emptyList()
        }
    }

    // 获取促销并返回列表
    fun fetchPromotions(context: Context, type: Int): List<ImageItem> {
        val types = arrayListOf(type)
        var result: List<ImageItem>? = null

        try {
            // Besides returning this type's list, the parse also updates the shared table that
            // getPromotions reads.
            result = HttpClient.post(ApiConfig.url(),
                { it.put("bannerTypeList", JSONArray("[${types.joinToString()}]")) },
                {
                    parsePromotionArray(it)
                    if (promotionMap.size() == 0) return@post emptyList<ImageItem>()

                    getPromotions(type)
                }
            )
        } catch (ignored: Exception) {}

        return if (result == null || result.isEmpty()) {
            emptyList()
        } else {
            result
        }
    }

    // 尝试加载促销数据
    fun tryLoadPromotionData(context: Context, callback: PromotionCallback? = null) {
        // This runs on a Default-dispatcher coroutine in GlobalScope, so it has no tie to any
        // caller's lifecycle.
        GlobalScope.launch(Dispatchers.Default) {
            val defaultTypes = listOf(0, 3, 4, 5, 6, 7, 8, 9, 10, 12, 11)
            refreshPromotions(context, defaultTypes, callback)
        }
    }

    // 刷新促销数据（带刷新间隔控制）
    fun refreshPromotions(context: Context, typeList: List<Int>, callback: PromotionCallback?) {
        if (typeList.isEmpty()) return
        
        synchronized(this) {
            cachedTypes.clear()
            cachedTypes.addAll(typeList)
        }

        val cacheKey = typeList.joinToString("_") + "cache_key_all"
        val lastFetchTime = CacheTimestamps.get(cacheKey)
        val intervalMin = ApiConfig.refreshIntervalMinutes()
        // Integer division gives whole minutes; for example, 90,000 ms gives 1. abs keeps a future
        // timestamp from giving a negative value.
        val diffMin = Math.abs((System.currentTimeMillis() - lastFetchTime) / (60 * 1000))

        // A cache hit returns early; a cache miss falls through to a network load.
        loadPromotions(context, typeList, true, false, callback)

        // When no timestamp was ever stored, this second network load is skipped.
        if (shouldRefresh(diffMin, intervalMin) && lastFetchTime != 0L) {
            try {
                loadPromotions(context, typeList, false, false, callback)
            } catch (e: Exception) {
                // This clears the guard if the forced reload throws.
                isLoading = false
            }
        }
    }

    // 判断是否需要刷新
    fun shouldRefresh(diffMin: Long, intervalMin: Int): Boolean {
        // Past the threshold the interval is ignored, and the method returns true at most once per
        // distinct now() value, recording that value as a side effect.
        if (AppContext.now() > AppContext.refreshThreshold()) {
            if (CacheTimestamps.lastFetchTime() != AppContext.now()) {
                CacheTimestamps.setLastFetchTime(AppContext.now())
                return true
            }
        } else if (diffMin >= intervalMin) {
            return true
        }
        return false
    }
}
