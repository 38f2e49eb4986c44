/*
 * An EditItem whose onMessage does nothing, so subclasses may override it.
 */
package obrenor;

public abstract class CallbackAdapter<T> extends EditItem<T> {
    public void onMessage(String str) {
    }
}
