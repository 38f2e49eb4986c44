/*
 * Asks the host to open the text captured at construction, treating it as a URL.
 */
package obrenor

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda23(
    private val host: ActivityHost,
    private val text: String
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        host.openUrl(text)
    }
}
