/*
 * A callback that does nothing; INSTANCE gives callers one shared object to pass where required.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda7_1 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {}

    companion object {
        val INSTANCE = AdManagerLambda7_1()
    }
}
