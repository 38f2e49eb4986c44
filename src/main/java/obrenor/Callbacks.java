package obrenor;

/** Results of a topic page load (PageLoader). */
public final class Callbacks {
    private Callbacks() {
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(ErrorCode code);

        /** The cached page, delivered before any request; result.isFromCache() is true when it is fresh. */
        void onCacheLoaded(T result);
    }
}
