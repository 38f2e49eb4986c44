/*
 * Contract for a finished HTTP call: status code, body provider, headers, cancellation.
 */
package obrenor;

public interface HttpCallback {

    void onComplete();

    int getCode();

    ItemProvider getResponse();

    Headers getHeaders();

    void cancel();
}
