package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The ids that reports carry: the install's client id (made once and kept in the private
 * preferences file "channel_info") and the channel the APK was built for (ApkChannelReader).
 */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("channel_info", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    public static String getChannelId(Context context) {
        return ApkChannelReader.getChannel(context);
    }
}
