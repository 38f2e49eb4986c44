package obrenor;

/** Something that hands textures on to a GlTexture's inputs. */
public interface RenderTarget {
}
