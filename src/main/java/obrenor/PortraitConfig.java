package obrenor;

/** The portrait settings the slider edits: brightness (neutral at 50) and edge, each 0 to 100. */
public class PortraitConfig {
    public float brightness = 50f;
    public float edge;
}
