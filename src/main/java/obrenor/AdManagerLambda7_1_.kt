/*
 * Each time it is invoked, launches the ad through the ad manager using the context captured at
 * construction.
 */
package obrenor

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda7_1_(
    private val adManager: AdManager,
    private val context: Context
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        AdManager.launchAd(adManager, context)
    }
}
