/*
 * A no-argument callback that, when invoked, asks the host to hide loading.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda12(
    private val host: ActivityHost
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.hideLoading()
    }
}
