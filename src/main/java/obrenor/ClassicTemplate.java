package obrenor;

/** The plain grid offered first for each photo count (layout type 0). */
public class ClassicTemplate extends PuzzleItem {
    public ClassicTemplate(PuzzleLayout layout) {
        super(layout);
    }
}
