package obrenor;

/**
 * How an album-preview request may use cached results (RequestWrapper.RequestParams); no request
 * sets one in this build.
 */
public final class CacheStrategy {
    private CacheStrategy() {
    }
}
