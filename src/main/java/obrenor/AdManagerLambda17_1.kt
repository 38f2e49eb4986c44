/*
 * Receives a URL string and hands it, with the captured request, to the ad manager's openAd.
 */
package obrenor

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AdManagerLambda17_1(
    private val adManager: AdManager,
    private val request: AdLoadRequest
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(url: String) {
        AdManager.openAd(adManager, request, url)
    }
}
