/*
 * Handles the back action on the premium unlock dialog. It logs an analytics event tagged with the
 * saved page's source and watermark tags, then releases the newcomer manager.
 */
package obrenor

class AppHolderPremiumCallback : PremiumUnlockDialog.OnBackListener {
    
    override fun onBack() {
        Analytics.logEvent(
            "premium_unlock_dialog", 
            "cutout_edit_page", 
            "back", 
            AppHolder.savedPageData?.sourceTag, 
            null, 
            null, 
            "watermark", 
            AppHolder.savedPageData?.watermarkTag,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        AppHolder.newcomerManager.release()
    }
}
