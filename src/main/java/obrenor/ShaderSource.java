package obrenor;

/** The radial gauge: a ring between innerRadius and the edge, drawn at the given alpha. */
public class ShaderSource extends ShaderProgram {
    @Override
    public String getFragmentShader() {
        return "\n"
                + "precision mediump float;\n"
                + "varying highp vec2 vTextureCoord0;\n"
                + "uniform sampler2D uTexture0;\n"
                + "uniform float innerRadius;\n"
                + "uniform float alpha;\n"
                + "void main() {\n"
                + "    float d = 2.0 * distance(vTextureCoord0, vec2(0.5));\n"
                + "    float ring = step(innerRadius, d) * step(d, 1.0);\n"
                + "    gl_FragColor = texture2D(uTexture0, vTextureCoord0) * ring * alpha;\n"
                + "}\n";
    }
}
