/*
 * Exposes a fixed GLSL fragment shader and two name strings through three getters that override
 * the shader base.
 */
package obrenor;

public final class ColorBurnBlendFilter extends ShaderBase {

    public final String filterName = "ColorBurnBlend";
    public final String simpleName = ColorBurnBlendFilter.class.getSimpleName();
    /**
     * The shader samples bottom from texture 0 and top from texture 1. Where top alpha is under
     * 0.003 it returns bottom untouched. Otherwise it computes a color burn weighted by both
     * alphas, keeps bottom's alpha, mixes the result with bottom by uIntensity and clamps it to
     * 0..1. Example with both alphas 1: bottom 0.6 and top 0.5 give temp = 0.4 / 0.5 = 0.8 and a
     * blend of 0.2, so at intensity 0.5 the output is 0.4.
     */
    public final String fragmentShader = "\n                precision mediump float;\n                \n                varying highp vec2 vTextureCoord0;\n                varying highp vec2 vTextureCoord1;\n    \n                uniform sampler2D uTexture0;\n                uniform sampler2D uTexture1;\n     \n                uniform float uIntensity;\n     \n                void main()\n                {\n                    mediump vec4 bottom = texture2D(uTexture0, vTextureCoord0);\n                    mediump vec4 top = texture2D(uTexture1, vTextureCoord1);\n                    \n                    if (0.003 > top.a) {\n                        gl_FragColor = bottom;\n                        return;\n                    }\n                                                \n                    mediump vec3 whiteColor = vec3(1.0);\n\n                    vec4 blend;\n                    vec3 temp = clamp((whiteColor - bottom.rgb) / top.rgb, vec3(0.0), vec3(1.0));\n                    blend.rgb = (whiteColor - temp)*bottom.a + top.rgb * (1.0 - bottom.a) + bottom.rgb * (1.0 - top.a);\n                    blend.a = bottom.a;\n                    vec4 final = mix(bottom, blend, uIntensity);\n                    final  = clamp(final, vec4(0.0), vec4(1.0));\n                    \n                    gl_FragColor = final;\n                }\n                ";

    public ColorBurnBlendFilter() {
    }

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }

    @Override
    public String getSimpleName() {
        return simpleName;
    }
}
