/*
 * Declares a type that can supply a text label when asked.
 */
package obrenor;

public interface Labeled {
    String getLabel();
}
