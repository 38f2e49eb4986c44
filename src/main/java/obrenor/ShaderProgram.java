package obrenor;

import android.opengl.GLES20;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GL program drawn over a mesh: its vertex shader places the mesh's (x, y, 1) positions and maps
 * the texture coordinates through uTextureMatrix; the fragment shader is the subclass's. As the
 * ValueSource that MeshBuffers draws with, reset() puts the program in use with its uniforms,
 * getCount() is the position attribute and getOffset() the texture-coordinate attribute.
 */
public abstract class ShaderProgram implements ValueSource {
    public static final String VERTEX_SHADER = "\n"
            + "attribute vec3 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "uniform mat3 uTextureMatrix;\n"
            + "varying highp vec2 vTextureCoord0;\n"
            + "void main() {\n"
            + "    gl_Position = vec4(aPosition.xy, 0.0, 1.0);\n"
            + "    vTextureCoord0 = (uTextureMatrix * vec3(aTextureCoord, 1.0)).xy;\n"
            + "}\n";

    public int programId;
    public int positionLoc = -1;
    public int textureCoordLoc = -1;
    public int textureUnit;
    public BufferUsage textureBuffer = BufferUsage.STATIC;
    /** Float uniforms by name, sent each time the program is put in use. */
    public final Map<String, Float> uniforms = new LinkedHashMap<>();

    public abstract String getFragmentShader();

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }

    /** Links the program on first use and samples uTexture0 from the given texture unit. */
    public void activate(int textureUnit) {
        this.textureUnit = textureUnit;
        if (programId == 0) {
            programId = link(getVertexShader(), getFragmentShader());
            positionLoc = GLES20.glGetAttribLocation(programId, "aPosition");
            textureCoordLoc = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        }
    }

    public void setTextureBuffer(BufferUsage textureBuffer) {
        this.textureBuffer = textureBuffer;
    }

    @Override
    public void reset() {
        GLES20.glUseProgram(programId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uTexture0"), textureUnit);
        GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(programId, "uTextureMatrix"), 1, false,
                textureBuffer.toMatrix3(), 0);
        for (Map.Entry<String, Float> e : uniforms.entrySet()) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, e.getKey()), e.getValue());
        }
    }

    @Override
    public int getCount() {
        return positionLoc;
    }

    @Override
    public int getOffset() {
        return textureCoordLoc;
    }

    public static int link(String vertexShader, String fragmentShader) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        return program;
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
