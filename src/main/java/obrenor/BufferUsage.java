package obrenor;

/**
 * A 2-D affine transform (a, b, c, d, tx, ty): x' = a*x + c*y + tx, y' = b*x + d*y + ty. Meshes
 * filter their vertices through one, and shader programs map texture coordinates with one.
 */
public final class BufferUsage {
    public static final BufferUsage STATIC = new BufferUsage(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);

    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float tx;
    public final float ty;

    public BufferUsage(float a, float b, float c, float d, float tx, float ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    public Vertex apply(Vertex v) {
        return new Vertex(a * v.x + c * v.y + tx, b * v.x + d * v.y + ty);
    }

    /** This transform followed by a scale to the given size. */
    public BufferUsage scaleTo(Size2 size) {
        float w = size.getWidth();
        float h = size.getHeight();
        return new BufferUsage(a * w, b * h, c * w, d * h, tx * w, ty * h);
    }

    /** Column-major 3x3 matrix, as glUniformMatrix3fv reads it. */
    public float[] toMatrix3() {
        return new float[]{a, b, 0.0f, c, d, 0.0f, tx, ty, 1.0f};
    }

    @Override
    public String toString() {
        return "BufferUsage(" + a + ", " + b + ", " + c + ", " + d + ", " + tx + ", " + ty + ")";
    }
}
