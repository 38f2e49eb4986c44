/*
 * Notifies the optional listener of ad dismissal and does nothing when the listener is null.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda21(
    private val listener: AdManager.AdEvents?
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        listener?.onAdDismiss()
    }
}
