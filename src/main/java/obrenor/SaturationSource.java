/*
 * Supplies a fragment shader that blends each pixel between its grey luma and its own colour by
 * the saturation uniform, keeping alpha.
 */
package obrenor;

/** Saturation: 0 gives grey, 1 the picture as it is, 2 twice as saturated. */
public class SaturationSource extends ShaderProgram {
    @Override
    public String getFragmentShader() {
        // With saturation above 1, mix extrapolates away from grey. For example, the colour (0.6,
        // 0.4, 0.4) has luma about 0.4425, and at saturation 2 it becomes about (0.7575, 0.3575,
        // 0.3575).
        return "\n"
                + "precision mediump float;\n"
                + "varying highp vec2 vTextureCoord0;\n"
                + "uniform sampler2D uTexture0;\n"
                + "uniform float saturation;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(uTexture0, vTextureCoord0);\n"
                + "    float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "    gl_FragColor = vec4(mix(vec3(luma), color.rgb, saturation), color.a);\n"
                + "}\n";
    }
}
