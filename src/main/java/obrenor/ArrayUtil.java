/*
 * Maps vertices through a BufferUsage transform, keeping their order and count.
 */
package obrenor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Each vertex put through the transform, in order. */
    public static Collection<Vertex> filterVertices(Vertex[] vertices, BufferUsage usage) {
        // Sized to the input length, since every vertex yields exactly one output.
        List<Vertex> out = new ArrayList<>(vertices.length);
        for (Vertex v : vertices) {
            out.add(usage.apply(v));
        }
        return out;
    }
}
