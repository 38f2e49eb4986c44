/*
 * Passes the template id and favourite flag to CutoutTemplateRepository.collectTemplate and
 * returns its result.
 */
package obrenor

import kotlinx.coroutines.CoroutineScope

/**
 * 添加或删除模板
 */
class FavouriteClickWorker(private val templateId: String, private val favourite: Boolean) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A non-numeric templateId makes toInt throw NumberFormatException.
        return CutoutTemplateRepository.collectTemplate(
            3,
            templateId.toInt(),
            favourite
        )
    }
}
