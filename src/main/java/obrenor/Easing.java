/*
 * Cubic easing curves that map elapsed time t over duration d onto a value that starts at b and
 * changes by c. For example, easeInOutCubic at t = d/2 gives b + c/2.
 */
package obrenor;

public final class Easing {

    public static float easeOutCubic(float t, float b, float c, float d) {
        float t2 = (t / d) - 1.0f;
        return (c * (((t2 * t2) * t2) + 1.0f)) + b;
    }

    public static float easeInOutCubic(float t, float b, float c, float d) {
        float f = t / (d / 2.0f);
        float f2 = c / 2.0f;
        if (f < 1.0f) {
            return (((f2 * f) * f) * f) + b;
        }
        float f3 = f - 2.0f;
        return (f2 * (((f3 * f3) * f3) + 2.0f)) + b;
    }
}
