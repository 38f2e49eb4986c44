package obrenor;

/**
 * The app's VIP state for this run: lifetime VIP once a purchase went through, pending while a
 * paid purchase waits for its rights check.
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();
    public static final UserSession instance = INSTANCE;

    public volatile boolean lifetimeVip;
    public volatile boolean pending;
    /** The signed-in account, null while no one is signed in. */
    public volatile UserInfo userInfo;

    private UserSession() {
    }

    public boolean isLifetimeVip() {
        return lifetimeVip;
    }

    public void setLifetimeVip(boolean lifetimeVip) {
        this.lifetimeVip = lifetimeVip;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isVip() {
        return lifetimeVip || pending;
    }
}
