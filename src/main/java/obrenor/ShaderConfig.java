package obrenor;

/** Both shaders of a program, its key (getVersion) and its name. */
public abstract class ShaderConfig {
    public abstract String getVertexShader();

    public abstract String getFragmentShader();

    public abstract String getVersion();

    public abstract String getName();
}
