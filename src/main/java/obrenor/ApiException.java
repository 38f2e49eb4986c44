package obrenor;

/**
 * A failed service call: the server's error code and message from the reply envelope, the HTTP
 * status when the reply is not 2xx, or -1 when no reply could be had.
 */
public class ApiException extends Exception {

    public final int code;

    public ApiException(String message) {
        this(-1, message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final int getErrorCode() {
        return code;
    }

    public final String getErrorMessage() {
        return getMessage();
    }
}
