/*
 * Handles a failure report of a code and message: it stores both on the ad manager, then finishes
 * loading for the captured request.
 */
package obrenor

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AdManagerLambda17_1_(
    private val adManager: AdManager,
    private val request: AdLoadRequest
) : Lambda<Unit>(2), Function2<Int, String, Unit> {

    override fun invoke(
        code: Int,
        msg: String
    ) {
        AdManager.setErrorCode(adManager, code)
        AdManager.setErrorMsg(adManager, msg)
        AdManager.finishLoad(adManager, request)
    }
}
