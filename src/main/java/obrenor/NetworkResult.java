package obrenor;

/** An ad network instance, or why it could not be made. */
public final class NetworkResult<T> {
    public final T value;
    public final Throwable error;

    private NetworkResult(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> NetworkResult<T> success(T value) {
        return new NetworkResult<>(value, null);
    }

    public static <T> NetworkResult<T> failure(Throwable error) {
        return new NetworkResult<>(null, error);
    }
}
