package obrenor;

/** How a stored path's layer is blended. */
public final class BlendMode {
}
