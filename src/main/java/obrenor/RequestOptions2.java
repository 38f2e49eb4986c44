package obrenor;

/**
 * Per-request options handed to HttpClient.execute. Every caller passes null and no member is
 * called, so it carries nothing.
 */
public interface RequestOptions2 {
}
