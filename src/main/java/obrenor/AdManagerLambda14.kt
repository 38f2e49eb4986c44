/*
 * A no-argument callback that asks the host to show its error state.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda14(
    private val host: ActivityHost
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.showError()
    }
}
