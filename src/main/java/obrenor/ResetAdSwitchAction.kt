/*
 * Action that disables the shared ad switch each time it is invoked.
 */
package obrenor

import org.lorvaria.mediation.core.AdSwitch

object ResetAdSwitchAction : Function0<Unit> {
    override fun invoke() {
        AdSwitch.instance.setEnabled(false)
    }
}
