package obrenor;

/**
 * The account as the cutout editor sees it: signed in or guest, and the policy that decides whether
 * an item goes through a temporary cutout that the user must confirm; plus the editor's two
 * callback kinds.
 */
public final class AccountState {

    /** Answers whether the item with this key is tried as a temporary cutout that the user confirms. */
    public interface Policy {
        boolean isAllowed(String key);
    }

    /** Called when the user confirms a temporary cutout. */
    public interface Callback {
        void onConfirm();
    }

    /** Called when a panel's animation has ended. */
    public interface ToolCallback {
        void onAnimationEnd();
    }

    /** Members without VIP try items first and keep them only once they confirm. */
    public static Policy policy = key -> !UserSession.INSTANCE.isVip();

    /** Set by the sign-in flow when the user continues as a guest. */
    public static boolean guest;

    private AccountState() {
    }

    public static boolean isLoggedIn() {
        return UserSession.INSTANCE.getUserInfo() != null;
    }

    public static boolean isGuest() {
        return guest;
    }
}
