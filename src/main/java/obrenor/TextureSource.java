/*
 * A fragment shader that adds temperature to red, subtracts it from blue and adds a tenth of tint
 * to green.
 */
package obrenor;

/**
 * White balance: temperature above 0 warms (more red, less blue), below 0 cools; tint adds green.
 */
public class TextureSource extends ShaderProgram {
    @Override
    public String getFragmentShader() {
        // The shift is scaled by alpha and the result is clamped to [0, alpha], so no channel
        // exceeds alpha and fully transparent pixels stay unchanged.
        return "\n"
                + "precision mediump float;\n"
                + "varying highp vec2 vTextureCoord0;\n"
                + "uniform sampler2D uTexture0;\n"
                + "uniform float temperature;\n"
                + "uniform float tint;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
                + "    vec3 shift = vec3(temperature, 0.1 * tint, -temperature) * color.a;\n"
                + "    gl_FragColor = vec4(clamp(color.rgb + shift, 0.0, color.a), color.a);\n"
                + "}\n";
    }
}
