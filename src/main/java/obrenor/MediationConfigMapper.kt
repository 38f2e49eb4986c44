package obrenor

object MediationConfigMapper : ClickCallback<AdSlotConfig, MediationConfigResult> {
    /**
     * Delegates to toResult, so this works wherever a ClickCallback is expected.
     */
    override fun invoke(config: AdSlotConfig): MediationConfigResult {
        return config.toResult()
    }
}
