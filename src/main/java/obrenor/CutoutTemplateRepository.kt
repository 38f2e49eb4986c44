package obrenor

import org.json.JSONArray
import org.json.JSONObject

/**
 * Cutout templates on the template server (HostUrlsKt.getTemplateHost) and the user's favourites
 * on the collect server (HostUrlsKt.getCollectHost). Blocking calls: run them off the main thread.
 */
object CutoutTemplateRepository {

    /** The templates of a category label. */
    @JvmStatic
    fun fetchTemplateListDefault(label: String): ResultWrapper<CutoutItem> {
        val url = HostUrlsKt.getTemplateHost() + "template/list"
        return HttpClient.requestJson<ResultWrapper<CutoutItem>>(url, { body: Any? ->
            (body as JSONObject).put("label", label)
            Unit
        }) { data: Any? ->
            val result = ResultWrapper<CutoutItem>()
            val list = ArrayList<CutoutItem>()
            val array = data as? JSONArray ?: JSONArray()
            for (i in 0 until array.length()) {
                list.add(parseTemplate(array.getJSONObject(i)))
            }
            result.setData(list)
            result
        }
    }

    /** Adds (favourite true) or removes a template of the type from the user's favourites. */
    @JvmStatic
    fun collectTemplate(type: Int, id: Int, favourite: Boolean?): Any? {
        val url = HostUrlsKt.getCollectHost() + "collect"
        return HttpClient.requestJson<Any?>(url, { body: Any? ->
            (body as JSONObject).put("type", type).put("id", id).put("favourite", favourite == true)
            Unit
        }) { data: Any? -> data }
    }

    @JvmStatic
    fun parseTemplate(json: JSONObject): CutoutItem {
        val item = CutoutItem()
        item.id = json.optString("id")
        item.key = json.optString("key")
        item.tag = json.optString("tag")
        item.title = json.optString("title")
        item.thumbnailUrl = json.optString("thumbnail")
        item.templateId = json.optString("templateId", item.id)
        item.premiumLevel = json.optInt("premiumLevel")
        item.status = json.optInt("status")
        return item
    }
}
