package obrenor;

/** The background adjustments of the blur screen: brightness (0-100, 50 neutral) and scale. */
public class AdjustParams {
    public float brightness;
    public float scale = 1.0F;
}
