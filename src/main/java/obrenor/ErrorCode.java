package obrenor;

/** Outcomes of a content request; CODE_SUCCESS is the server's success code, 0. */
public enum ErrorCode {
    CODE_SUCCESS(0),
    CODE_NO_NETWORK(1001),
    CODE_REQUEST_ERROR(1002),
    CODE_PAGE_SIZE_ERROR(1003),
    CODE_RESPONSE_SERVICE_ERROR(1004),
    CODE_RESPONSE_NOT_OK(1005),
    CODE_UN_KNOW(1006),
    CODE_DATA_NULL(1007);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
