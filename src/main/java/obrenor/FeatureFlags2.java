package obrenor;

/**
 * Consent and trial flags read by the start-up, the ads and the cutout editor.
 */
public final class FeatureFlags2 {
    private FeatureFlags2() {
    }

    /** Whether the user agreed to the privacy terms in this process. */
    public static boolean isAgreed() {
        return AgreedPrivacyInitializer.isAgreed();
    }

    /** Same flag as isTrialActive (ConfirmCallback uses it where the editor reads TrialState). */
    public static boolean isEnabled() {
        return isTrialActive();
    }

    /** Nothing in the app starts a trial, so none is ever active. */
    public static boolean isTrialActive() {
        return false;
    }
}
