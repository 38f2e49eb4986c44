package obrenor;

/** Why an ad could not be shown: the ad SDK's code and message. */
public final class RewardAdError {
    public final int code;
    public final String message;

    public RewardAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
