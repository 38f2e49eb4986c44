/*
 * Immutable float width and height, fixed by the constructor; the getters return the same values
 * as the public fields.
 */
package obrenor;

/** A width and height in floats. */
public final class Size2 {
    public final float width;
    public final float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
