// Stand-in for the account module's signed-in session (not here): nobody is signed in.
package obrenor;

/**
 * The signed-in session: token and user id, empty while no one is signed in.
 */
public final class SessionConfig {
    public static final SessionConfig instance = new SessionConfig();

    private final String token = null;
    private final String userId = null;

    private SessionConfig() {
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
