/*
 * Reads the manager's current ad when invoked, not when built, and passes it to showAd.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda20(
    private val host: ActivityHost,
    private val adManager: AdManager
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.showAd(AdManager.getCurrentAd(adManager))
    }
}
