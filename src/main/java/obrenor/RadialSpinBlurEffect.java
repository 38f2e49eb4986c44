/*
 * Radial spin blur filter: a fragment shader that blurs each pixel along a circular arc around a
 * chosen image center, returned through the ShaderEffect getters.
 */
package obrenor;

/**
 * 径向旋转模糊效果
 *
 */
public final class RadialSpinBlurEffect extends ShaderEffect {

    /**
     * Simple class name, reported by getClassName.
     */
    public final String className = RadialSpinBlurEffect.class.getSimpleName();
    /**
     * Filter name, reported by getFilterName.
     */
    public final String effectName = "RadialSpinBlur";
    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public String getFilterName() {
        return effectName;
    }

    /**
     * Each pixel is converted to pixel units with uWidth and uHeight, then its angle and radius
     * from (uImageCenterX, uImageCenterY) are found. Fifty-one samples at that radius are taken at
     * angles from alpha-phi to alpha+phi, where phi = 0.25*uBlurSize radians; mix(-phi, phi,
     * 0.02*k) gives -phi at k=0, 0 at k=25 and +phi at k=50. The average is then rescaled by
     * color.a/sum.a, takes the source pixel's alpha, and is clamped to [0, color.a]. With
     * uBlurSize 2, phi is 0.5 radians, so the arc spans about 57 degrees.
     */
    public final String fragmentShader = "" + "\n" + "            precision highp float;\n" + "            \n" + "            uniform sampler2D uTexture0;\n" + "\n" + "            uniform float uBlurSize;\n" + "            uniform float uWidth;\n" + "            uniform float uHeight;\n" + "            uniform float uImageCenterX;\n" + "            uniform float uImageCenterY;\n" + "            varying vec2 vTextureCoord0;\n" + "\n" + "            void main()\n" + "            {\n" + "                vec4 color = texture2D(uTexture0, vTextureCoord0);\n" + "                vec4 sum = vec4(0.0);\n" + "                vec2 originWH = vec2(uWidth, uHeight);\n" + "                vec2 originXY = vTextureCoord0*originWH;\n" + "                vec2 originImageCenter = vec2(uImageCenterX, uImageCenterY);\n" + "                vec2 originDelta = originXY - originImageCenter; \n" + "                float originAlpha = atan(originDelta.y, originDelta.x); \n" + "                float originLen = length(originDelta);\n" + "                float phi = 0.25*uBlurSize;\n" + "                for (int i=0; i<=50; i++) {\n" + "                    float k = float(i); \n" + "                    float originBeta = originAlpha + mix(-phi, phi, 0.02*k); \n" + "                    vec2 newOriginXY = originImageCenter + originLen*vec2(cos(originBeta), sin(originBeta));\n" + "                    sum += texture2D(uTexture0, newOriginXY/originWH);\n" + "                } \n" + "                sum /= 51.0;\n" + "                sum.rgb = color.a*sum.rgb/sum.a; \n" + "                sum.a = color.a;\n" + "                sum = clamp(sum, vec4(0.0), vec4(color.a));    \n" + "                \n" + "                gl_FragColor = sum;\n" + "            }\n" + "        ";
    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }
}
