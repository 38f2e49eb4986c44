package obrenor;

/** The premium-unlock dialog's contract: told when the user backs out of it. */
public final class PremiumUnlockDialog {
    private PremiumUnlockDialog() {
    }

    public interface OnBackListener {
        void onBack();
    }
}
