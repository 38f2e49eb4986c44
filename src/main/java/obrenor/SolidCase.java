package obrenor;

/** Results of a category page load (CategoryLoader). */
public final class SolidCase {
    private SolidCase() {
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(ErrorCode code);

        /** The cached page, delivered before any request; result.isCacheValid() tells its age. */
        void onCacheResult(T result);
    }
}
