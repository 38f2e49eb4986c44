/*
 * Predicate that keeps items with a positive count and drops zero or negative counts.
 */
package obrenor

/**
 * 过滤0数据
 */
object ItemCountFilter : (CutoutItem) -> Boolean {
    override fun invoke(it: CutoutItem): Boolean {
        return it.getCount() > 0
    }
}
