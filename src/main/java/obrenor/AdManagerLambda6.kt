/*
 * Notifies the optional listener of an ad click; a null listener makes this a no-op.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda6(
    private val listener: AdManager.AdEvents?
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        listener?.onAdClick()
    }
}
