/*
 * Holds a colour value set once by the constructor; nothing clamps the components, so values
 * outside 0 to 1 pass through unchanged.
 */
package obrenor;

/** An RGBA colour in floats, 0 to 1. */
public final class Color4f {
    public final float r;
    public final float g;
    public final float b;
    public final float a;

    public Color4f(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public float getA() {
        return a;
    }
}
