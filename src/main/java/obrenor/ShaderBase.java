package obrenor;

/**
 * GLSL for a two-input blend: the vertex shader hands each input's texture coordinate on as
 * vTextureCoord0 and vTextureCoord1; subclasses give the fragment shader, the program key
 * (getFilterName) and their class name.
 */
public abstract class ShaderBase {
    public static final String VERTEX_SHADER = "\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord0;\n"
            + "attribute vec2 aTextureCoord1;\n"
            + "varying highp vec2 vTextureCoord0;\n"
            + "varying highp vec2 vTextureCoord1;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord0 = aTextureCoord0;\n"
            + "    vTextureCoord1 = aTextureCoord1;\n"
            + "}\n";

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public abstract String getFragmentShader();

    public abstract String getFilterName();

    public abstract String getSimpleName();
}
