package obrenor;

/** Reports the showing of a message dialog. */
public final class MessageUtils {
    private MessageUtils() {
    }

    public static void trackShow(String source) {
        Analytics.logEvent("message_show", source);
    }
}
