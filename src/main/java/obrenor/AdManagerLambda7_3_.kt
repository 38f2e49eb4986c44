/*
 * Another do-nothing callback exposed through a shared INSTANCE, matching AdManagerLambda7_1 in
 * behaviour.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda7_3_ : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {}

    companion object {
        val INSTANCE = AdManagerLambda7_3_()
    }
}
