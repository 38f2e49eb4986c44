/*
 * Suspend loader that fetches the default template list for the holder's label from
 * CutoutTemplateRepository and returns the wrapped result.
 */
package obrenor

import kotlinx.coroutines.CoroutineScope

/**
 * 加载模板数据
 */
class TemplateDataLoader(private val holder: ContextHolder) : suspend (CoroutineScope) -> ResultWrapper<CutoutItem> {
    override suspend fun invoke(scope: CoroutineScope): ResultWrapper<CutoutItem> {
        return CutoutTemplateRepository.fetchTemplateListDefault(holder.label)
    }
}
