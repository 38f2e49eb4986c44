package obrenor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's identity for the account service: a client id made once and kept in the app's
 * preferences, and the distribution channel (none in this build).
 */
public final class ClientInfo {
    private static final String PREFS = "client_info";
    private static final String KEY_CLIENT_ID = "client_id";

    private ClientInfo() {
    }

    public static String getChannelId() {
        return "";
    }

    public static synchronized String getClientId() {
        Context context = AppContextHolder.getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
