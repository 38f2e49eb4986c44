package obrenor;

/** Draws a texture unit onto a GL Canvas, optionally inside a layer of its own. */
public interface TextureRenderer {
    void draw(int textureUnit, Canvas canvas, boolean useLayer);
}
