package obrenor;

import android.opengl.GLSurfaceView;

/** The renderer a GlRendererView draws with. */
public interface GlRenderer extends GLSurfaceView.Renderer {
}
