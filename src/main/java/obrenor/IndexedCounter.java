/*
 * Contract exposing a count, a current index and an index-clamping method.
 */
package obrenor;

public interface IndexedCounter {
    int getCount();

    int getIndex();

    int clampIndex(int i);
}
