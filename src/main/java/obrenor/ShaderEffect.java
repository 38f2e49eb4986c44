package obrenor;

/**
 * GLSL for a one-input effect: the vertex shader hands the texture coordinate on as
 * vTextureCoord0; subclasses give the fragment shader, the program key (getFilterName) and their
 * class name.
 */
public abstract class ShaderEffect {
    public static final String VERTEX_SHADER = "\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord0;\n"
            + "varying highp vec2 vTextureCoord0;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord0 = aTextureCoord0;\n"
            + "}\n";

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public abstract String getFragmentShader();

    public abstract String getFilterName();

    public abstract String getClassName();
}
