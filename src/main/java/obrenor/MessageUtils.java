package obrenor;

import android.widget.Toast;

/** Shows messages and reports the showing of a message dialog. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** Shows a non-empty message as a short toast. */
    public static void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void trackShow(String source) {
        Analytics.logEvent("message_show", source);
    }
}
