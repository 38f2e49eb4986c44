/*
 * Callbacks for a request's start, string success, failure and finish.
 */
package obrenor;

public interface RequestCallback2 {
    void onFailure(Integer num, String str);

    void onFinish();

    void onStart();

    void onSuccess(String str);
}
