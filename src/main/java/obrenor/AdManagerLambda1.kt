/*
 * When invoked, tells the host whether the ad manager's ad list currently holds no entries.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda1(
    private val host: ActivityHost,
    private val adManager: AdManager
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.setListEmpty(AdManager.getAdList(adManager).size == 0)
    }
}
