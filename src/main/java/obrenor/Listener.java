/*
 * Callback contract: a start notification and a two-string result call.
 */
package obrenor;

public interface Listener extends ItemController {
    void onStart();
    void onResult(String mutableList, String list);
}
