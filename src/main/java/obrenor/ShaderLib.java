package obrenor;

/** Shader inputs a stored path can carry: where its picture comes from and the picture itself. */
public final class ShaderLib {
    private ShaderLib() {
    }

    /** Where a shader's picture comes from. */
    public static final class Source {
    }

    /** A picture handed to a shader. */
    public static final class ShaderInput {
    }
}
