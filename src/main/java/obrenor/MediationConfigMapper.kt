package obrenor

object MediationConfigMapper : Function1<AdSlotConfig, MediationConfigResult> {
    /**
     * Delegates to toResult, so this works wherever a Function1 is expected.
     */
    override fun invoke(config: AdSlotConfig): MediationConfigResult {
        return config.toResult()
    }
}
