/*
 * Each load-failure reason carries a fixed numeric code, one to four, read through getCode.
 */
package obrenor;

/** Why an ad load failed. */
public enum AdErrorCode {
    AD_SWITCH_OFF(1),
    LOAD_TIMEOUT(2),
    NO_ACTIVITY(3),
    NO_FILL(4);

    private final int code;

    AdErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
