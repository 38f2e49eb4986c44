package obrenor;

/** Results of a sticker page load (PageLoader2). */
public final class SolidCaseApi {
    private SolidCaseApi() {
    }

    public interface SolidCaseCallback<T> {
        /** The page; result.isFromCache() is true when a failed request was answered from the cache. */
        void onSuccess(T result);

        void onError(ErrorCode code);

        /** A fresh cached page; no request follows. */
        void onCacheHit(T result);
    }
}
