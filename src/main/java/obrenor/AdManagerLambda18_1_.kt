/*
 * Failure callback with no captured request: it records the code and message on the ad manager,
 * then reports the load as failed.
 */
package obrenor

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class AdManagerLambda18_1_(
    private val adManager: AdManager
) : Lambda<Unit>(2), Function2<Int, String, Unit> {

    override fun invoke(
        code: Int,
        msg: String
    ) {
        AdManager.setErrorCode(adManager, code)
        AdManager.setErrorMsg(adManager, msg)
        AdManager.onLoadFailed(adManager)
    }
}
