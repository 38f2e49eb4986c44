package obrenor;

/** A failed ad load: its code and an optional message. */
public final class AdError2 {
    private final AdErrorCode errorCode;
    private final String message;

    public AdError2(AdErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
