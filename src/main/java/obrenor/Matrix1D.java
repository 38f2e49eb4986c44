/*
 * Holds the 1D affine map x -> scale*x + offset and composes such maps. The no-argument
 * constructor gives the identity, and factories build translations and scalings around a fixed
 * point. Equality and hashing compare both fields by their float bits.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Matrix1D {
    public float scale;
    public float offset;

    public Matrix1D(float scale, float offset) {
        this.scale = scale;
        this.offset = offset;
    }

    /**
     * Applies this map first, then matrix. With this (2,1) and matrix (3,4) the result is (6,
     * 1*3+4 = 7), and x=1 maps to 13 either way.
     */
    public final Matrix1D compose(Matrix1D matrix) {

        float s = scale;
        float x = offset * matrix.scale + matrix.offset;
        Matrix1D matrix1D = new Matrix1D(s * matrix.scale, x);
        return matrix1D;
    }

    public static final Companion Companion = new Companion(null);

    public Matrix1D() {
        // Mask 3 overrides both arguments, giving scale 1 and offset 0.
        this(0.0F, 0.0F, 3, null);

    }

    public Matrix1D(float s, float x, int $mask, DefaultConstructorMarker $constructor_marker) {
        this(($mask & 1) != 0 ? 1.0F : s, ($mask & 2) != 0 ? 0.0F : x);
    }

    @Override
    public boolean equals(Object something) {
        if (this == something) {
            return true;
        }
        if (!(something instanceof Matrix1D)) {
            return false;
        }

        Matrix1D matrix1D = (Matrix1D) something;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(scale, matrix1D.scale) != 0) {
            return false;
        }
        if (Float.compare(offset, matrix1D.offset) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        int res = Float.floatToIntBits(scale) * 31 + Float.floatToIntBits(offset) ;
        return res;
    }

    @Override
    public String toString() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Matrix1D(s=").append(scale).append(", x=").append(offset).append(")");
        return stringBuilder.toString();
    }


    public static final class Companion {
        public Companion() {
        }


        public final Matrix1D ofScaleOffset(float scale, float offset) {

            // Scales about the point offset, which stays fixed. Scale 2 about 3 gives offset -3,
            // and 2*3-3 = 3.
            return new Matrix1D(scale, -offset * scale + offset);
        }


        public final Matrix1D ofOffset(float offset) {
            return new Matrix1D(1.0F, offset);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
