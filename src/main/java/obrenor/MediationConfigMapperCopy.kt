/*
 * Maps an AdSlotConfig to MediationConfigResult by calling its toResult.
 */
package obrenor

object MediationConfigMapperCopy : Function1<AdSlotConfig, MediationConfigResult> {
    override fun invoke(config: AdSlotConfig): MediationConfigResult {
        return config.toResult()
    }
}
