/*
 * Calls the ad manager's launchAd with the captured context, behaving the same as
 * AdManagerLambda7_1_.
 */
package obrenor

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdManagerLambda7_2_(
    private val adManager: AdManager,
    private val context: Context
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        AdManager.launchAd(adManager, context)
    }
}
