package obrenor;

/** Result of one ad load: the loaded item, or a failure. */
public interface LoadCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
