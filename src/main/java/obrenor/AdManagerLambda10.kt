/*
 * Passes the flag captured at construction to the host's loading setter on every run.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda10(
    private val host: ActivityHost,
    private val flag: Boolean
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.setLoading(flag)
    }
}
