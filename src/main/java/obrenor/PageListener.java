/*
 * A callback contract that signals completion or reports an error as a ResultItem.
 */
package obrenor;

public interface PageListener {
    void onComplete();
    void onError(ResultItem error);
}
