package obrenor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A GL node with a fixed number of texture inputs. Each input is attached to the RenderTarget that
 * feeds it; draw(texture, source, flag) takes the texture that source delivers for its input.
 */
public class GlTexture implements RenderTarget {
    public final List<RenderTarget> renderTargets = new ArrayList<>();
    public final int[] inputTextures;

    public GlTexture(int inputs) {
        inputTextures = new int[inputs];
    }

    public void attach(RenderTarget source, int index) {
        while (renderTargets.size() <= index) {
            renderTargets.add(null);
        }
        renderTargets.set(index, source);
    }

    /** Detaches every input. */
    public void unbind() {
        renderTargets.clear();
        Arrays.fill(inputTextures, 0);
    }

    public void draw(int texture, RenderTarget source, boolean flag) {
        int index = renderTargets.indexOf(source);
        if (index >= 0 && index < inputTextures.length) {
            inputTextures[index] = texture;
        }
    }

    public String getLabel() {
        return getClass().getSimpleName();
    }

    public void release() {
        Arrays.fill(inputTextures, 0);
    }
}
