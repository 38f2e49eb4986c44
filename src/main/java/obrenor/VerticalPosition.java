/*
 * Three vertical placements; ordinal() gives top 0, center 1, bottom 2.
 */
package obrenor;

public enum VerticalPosition {
    top, center, bottom
}
