/*
 * Declares evaluating the x and y coordinates of a curve at parameter t.
 */
package obrenor;

public interface CubicBezier {

    double computeX(double t, double c1x, double c1y, double c2x);

    double computeY(double t, double c1x, double c1y, double c2x);
}
