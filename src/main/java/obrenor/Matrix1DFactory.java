package obrenor;

public final class Matrix1DFactory {
    private Matrix1DFactory() {
    }

    /** The Matrix1D taking inMin to outMin and inMax to outMax. */
    public static Matrix1D create(float inMin, float inMax, float outMin, float outMax) {
        float scale = (outMax - outMin) / (inMax - inMin);
        return new Matrix1D(scale, outMin - inMin * scale);
    }
}
