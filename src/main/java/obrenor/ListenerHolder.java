/*
 * Holds one mutable PageItem reference in a public field.
 */
package obrenor;

public class ListenerHolder {
  public PageItem listener;
}
