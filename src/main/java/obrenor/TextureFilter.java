package obrenor;

/**
 * A GL pass over input textures: onInit with the linked programs, setSize, draw into a
 * framebuffer (0 or less: the one already bound), update per frame, release.
 */
public abstract class TextureFilter {
    /** Debug builds log program, location and GL-error details. */
    public boolean debug;

    public void onInit(ShaderManager shaderManager) {
    }

    public abstract void draw(int[] inputTexID, int outFrameBuff, int outFrameW);

    public void setSize(int width, int height) {
    }

    public void update(float deltaTime) {
    }

    public void release() {
    }

    public boolean isDebug() {
        return debug;
    }

    public String getLabel() {
        return getClass().getSimpleName();
    }

    /** The log step of binding the target framebuffer. */
    public int getFramebufferStep() {
        return 111;
    }
}
