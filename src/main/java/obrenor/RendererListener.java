package obrenor;

/** Told by GlRendererView of its measured size and of its surface going away. */
public interface RendererListener {
    void onSizeChanged(int width, int height);

    void onSurfaceDestroyed();
}
