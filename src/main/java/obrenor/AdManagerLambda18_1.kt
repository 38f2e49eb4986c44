/*
 * Success callback: it resets the error code to 0, stores the result string under the request's
 * key, then caches the ad.
 */
package obrenor

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AdManagerLambda18_1(
    private val adManager: AdManager,
    private val request: AdLoadRequest
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        AdManager.setErrorCode(adManager, 0)
        AdManager.getAdMap(adManager)[request.key] = it
        AdManager.cacheAd(adManager, request)
    }
}
