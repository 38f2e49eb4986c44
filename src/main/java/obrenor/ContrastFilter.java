/*
 * Provides a GLSL fragment shader that moves each pixel's color toward or away from mid-gray by
 * the uContrast uniform, and exposes it with a display name and the simple class name through the
 * getters that ShaderEffect requires.
 */
package obrenor;

public final class ContrastFilter extends ShaderEffect {

    public final String className = ContrastFilter.class.getSimpleName();
    public final String name = "Contrast";

    /**
     * The shader computes mix(0.5 * alpha, rgb, uContrast). A value of 1 keeps the color and 0
     * gives flat gray scaled by alpha. A value of 2 turns a channel of 0.8 at alpha 1 into 1.1,
     * which the clamp cuts to 1.0.
     */
    public final String fragmentShader = "\n" +
            "            precision mediump float;\n" +
            "            \n" +
            "            varying highp vec2 vTextureCoord0;\n" +
            "\n" +
            "            uniform sampler2D uTexture0;\n" +
            "            uniform mediump float uContrast;\n" +
            "            \n" +
            "            void main()\n" +
            "            {\n" +
            "                mediump vec4 color = texture2D(uTexture0, vTextureCoord0);\n" +
            "                mediump vec4 finalColor = color;\n" +
            "                finalColor.rgb = mix(vec3(0.5)*color.a, finalColor.rgb, uContrast);\n" +
            "                finalColor = clamp(finalColor, vec4(0.0), vec4(1.0));\n" +
            "\n" +
            "                gl_FragColor = finalColor;\n" +
            "            }\n" +
            "        ";

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }

    @Override
    public String getClassName() {
        return className;
    }
}
