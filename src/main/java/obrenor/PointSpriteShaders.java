/*
 * Supplies a GLSL ES vertex and fragment shader pair for drawing textured point sprites. It
 * reports them through ShaderConfig's getters along with a fixed version tag and the class's
 * simple name. The vertex shader converts pixel coordinates to clip space, optionally flipping Y,
 * and sets the point size from a uniform. The fragment shader samples the bound texture at each
 * point's sprite coordinate.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public class PointSpriteShaders extends ShaderConfig {
    /**
     * The mix factor of 0.0 returns color unchanged, so the blue color1 never affects the output.
     */
    public final String fragmentShader = "\n            precision highp float;\n            uniform sampler2D uTexture0;\n            \n            void main()\n            {\n                vec4 color = texture2D(uTexture0, gl_PointCoord);\n                vec4 color1 = vec4(0.0, 0.0, 1.0, 1.0);\n                gl_FragColor = mix(color, color1, 0.0);\n            }\n        ";

    public final String name;
    /**
     * Example with uWidth 200, uHeight 100 and position (50, 25): the result is xy = (2*50/200-1,
     * 2*25/100-1) = (-0.5, -0.5). With uUpDownFlip > 0, y first becomes 100-25 = 75, giving 0.5.
     */
    public final String vertexShader = "\n            precision highp float;\n            \n            attribute vec4 aPosition;\n            uniform float uWidth;\n            uniform float uHeight;\n            uniform float uSize;\n            uniform int uUpDownFlip;\n\n            void main()\n            {\n                vec2 originXY = aPosition.xy;\n                if (uUpDownFlip > 0) originXY.y = uHeight - originXY.y;\n                vec2 xy = 2.0*originXY/vec2(uWidth, uHeight)-vec2(1.0);\n                gl_Position.xy = xy;\n                gl_Position.zw = vec2(0.0, 1.0);\n                gl_PointSize = uSize;\n            }\n        ";
    public final String version = "PointSpriteV0";

    @Override
    public String getFragmentShader() {
        return this.fragmentShader;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String getVertexShader() {
        return this.vertexShader;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public PointSpriteShaders() {
        // Resolves to "PointSpriteShaders" for this class. The not-null check throws if
        // getSimpleName ever returned null.
        String name = PointSpriteShaders.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(name, "javaClass.simpleName");
        this.name = name;
    }
}
