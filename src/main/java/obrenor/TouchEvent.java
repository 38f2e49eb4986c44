package obrenor;

/** A touch on a shape (ShapeGeometry) and the orientations a laid-out state can take (ParcelState). */
public class TouchEvent {
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
