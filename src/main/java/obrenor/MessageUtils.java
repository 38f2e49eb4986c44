package obrenor;

import android.util.Log;
import android.widget.Toast;

public final class MessageUtils {

    /** Shows a non-empty message as a short toast. */
    public static void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Records that a message was shown from the given place. */
    public static void trackShow(String sourceTag) {
        Log.i("MessageUtils", "show " + sourceTag);
    }
}
