package obrenor;

import android.content.Context;

/** The app's install facts that reports carry: the channel the APK was published through. */
public final class AppConfig {
    private static AppConfig instance;

    private final String channel;

    private AppConfig(String channel) {
        this.channel = channel;
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(ApkChannelReader.getChannel(context));
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
