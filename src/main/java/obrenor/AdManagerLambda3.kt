/*
 * Notifies the optional listener that an ad was shown and is skipped when the listener is null.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda3(
    private val listener: AdManager.AdEvents?
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        listener?.onAdShow()
    }
}
