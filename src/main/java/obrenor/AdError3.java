package obrenor;

/** Why an ad could not be shown: the ad SDK's code and message. */
public final class AdError3 {
    public final int code;
    public final String message;

    public AdError3(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
