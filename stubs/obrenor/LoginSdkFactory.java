package obrenor;

import android.content.Context;

/**
 * Stand-in for the account-login SDK's factory (the closed cn.credit.account SDK is not served):
 * create() hands out the SDK's configuration object, start() keeps that configuration, and no one
 * is ever signed in unless a test calls setLoggedInForTest.
 */
public final class LoginSdkFactory {
    private static volatile boolean loggedIn;
    private static volatile LoginSdk started;

    private LoginSdkFactory() {
    }

    public static LoginSdk create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        return new LoginSdk(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** For tests only: makes the stand-in answer signed in (or not again). */
    public static void setLoggedInForTest(boolean value) {
        loggedIn = value;
    }

    public static boolean isLoggedIn(Context context) {
        return loggedIn;
    }

    /** The SDK that start() ran last, or null. */
    public static LoginSdk getStarted() {
        return started;
    }

    public static final class LoginSdk {
        public final Context context;
        public ChannelConfig channelConfig;
        public LoginErrorListener errorListener;
        public boolean debug;
        public BundleCallback loginCallback;
        public LoginEventAdapter eventAdapter;

        LoginSdk(Context context) {
            this.context = context;
        }

        public void setChannelConfig(ChannelConfig config) {
            this.channelConfig = config;
        }

        public void setErrorListener(LoginErrorListener listener) {
            this.errorListener = listener;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setLoginCallback(BundleCallback callback) {
            this.loginCallback = callback;
        }

        public void setEventAdapter(LoginEventAdapter adapter) {
            this.eventAdapter = adapter;
        }

        public void start() {
            if (channelConfig == null) {
                throw new IllegalStateException("channel config not set");
            }
            started = this;
        }
    }
}
