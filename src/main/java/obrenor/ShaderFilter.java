/*
 * A reusable OpenGL ES full-quad draw step, which subclasses customize through hooks and extra
 * uniforms. onInit looks up a linked program by inputName, resolves the aPosition attribute and
 * the two flip uniforms, and builds direct, native-ordered vertex and index buffers from the mesh.
 * draw then optionally binds a framebuffer, makes the program current, and enables blending. It
 * uploads the flip uniforms, refreshes vertices if they are flagged dirty, draws six indices as
 * triangles, and undoes each piece of GL state in reverse. Every GL call is followed by a check
 * whose label string or number is sent to DebugLog.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The GL calls here act on whatever context is current on the calling thread, so onInit, draw and
 * release only make sense on the thread that owns that context.
 */
public class ShaderFilter extends TextureFilter {
    /**
     * Pairs a uniform name with its location in the current program; the location stays at its
     * constructor value until bindLocation fills it in, which needs loadProgram to have run first.
     */
    public static class NamedParam {
        public String name;
        public int location;

        public NamedParam(String name, int location) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.location = location;
        }

        public final int getLocation() {
            return this.location;
        }

        public final String getName() {
            return this.name;
        }

        public final void setLocation(int i) {
            this.location = i;
        }
    }

    /**
     * A float uniform; applyFloatParam uploads value, and skips the upload when location is
     * negative.
     */
    public static final class FloatParam extends NamedParam {
        public float value;

        public FloatParam(String name, int location, float value) {
            super(name, location);
            Intrinsics.checkNotNullParameter(name, "name");
            this.value = value;
        }

        public final float getValue() {
            return this.value;
        }

        public final void setValue(float f) {
            this.value = f;
        }
    }

    /**
     * An int uniform; applyIntParam goes through setU1i, which skips the GL upload on a negative
     * location but still logs the name.
     */
    public static final class IntParam extends NamedParam {
        public int value;

        public IntParam(String name, int location, int value) {
            super(name, location);
            Intrinsics.checkNotNullParameter(name, "name");
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public final void setValue(int i) {
            this.value = i;
        }
    }

    /**
     * Key used by loadProgram to look up the program in ShaderManager.getPrograms().
     */
    public String inputName;
    public Mesh mesh;
    public Mesh outputMesh;
    /**
     * -1 before loading, -2 when the lookup failed or after resetProgram, and positive only when
     * usable, since shaderOk is set from programId > 0.
     */
    public int programId;
    public int width;
    public int height;
    public boolean shaderOk;
    public String simpleName;
    public String tag;
    public FloatBuffer vertexBuffer;
    /**
     * Two triangles, 0-1-2 and 1-2-3, share the edge between vertices 1 and 2 and cover a
     * four-vertex quad.
     */
    public short[] indices;
    public ShortBuffer indexBuffer;
    /**
     * When set, draw rebuilds the vertex buffer from the mesh before the next draw and then clears
     * the flag.
     */
    public boolean vertexDirty;
    public int positionLoc;
    public int upDownFlipLoc;
    public int leftRightFlipLoc;
    /**
     * Starts true, so applyFlips sends 1 for the up-down uniform and -1 for the left-right one
     * until changed.
     */
    public boolean upDownFlip;
    public boolean leftRightFlip;

    public ShaderFilter() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        this.simpleName = simpleName;
        Intrinsics.checkNotNullExpressionValue(getClass().getName(), "javaClass.name");
        this.tag = "lmorgan";
        this.inputName = "NoInput";
        this.programId = -1;
        this.positionLoc = -1;
        // 8 floats of 4 bytes hold four 2D vertices; initBuffers or setMesh replaces this with a
        // buffer sized to the mesh.
        FloatBuffer fb = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = fb;
        this.indices = new short[]{0, 1, 2, 1, 2, 3};
        // Room for six shorts of 2 bytes each, but left unfilled; initBuffers writes the indices
        // into a new buffer.
        ShortBuffer indexBuf = ByteBuffer.allocateDirect(2 * 6).order(ByteOrder.nativeOrder()).asShortBuffer();
        this.indexBuffer = indexBuf;
        this.upDownFlip = true;
        this.upDownFlipLoc = -1;
        this.leftRightFlipLoc = -1;
        this.mesh = new Mesh();
        this.outputMesh = new Mesh();
    }

    /**
     * Returns GL's raw location, which is negative when the name is not an active attribute; in
     * debug mode that case is also logged as an error.
     */
    public final int findAttrib(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        int glGetAttribLocation = GLES31.glGetAttribLocation(i, str);
        if (isDebug()) {
            checkDefault(this, str, false, 2, null);
            if (glGetAttribLocation < 0) {
                Log.e(getTag(), getTag() + ' ' + getSimpleName() + " ALoc " + str + " = " + glGetAttribLocation);
            }
        }
        return glGetAttribLocation;
    }

    /**
     * Same contract as findAttrib, but for uniforms; the error log also includes the program id to
     * help spot a lookup against the wrong program.
     */
    public final int findUniform(int i, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        int glGetUniformLocation = GLES31.glGetUniformLocation(i, str);
        if (isDebug()) {
            checkDefault(this, str, false, 2, null);
            if (glGetUniformLocation < 0) {
                Log.e(getTag(), getTag() + ' ' + getSimpleName() + " ULoc " + str + " = " + glGetUniformLocation + ", shader = " + i);
            }
        }
        return glGetUniformLocation;
    }

    // Bridge for the default argument of check(): bit 2 of the mask means "use false".
    public static void checkDefault(ShaderFilter shaderFilter, String str, boolean z, int i, Object obj) {
        boolean z2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: check");
        }
        // A mask of 2, the only value passed in this class, discards z, so check always receives
        // false from these callers.
        if ((i & 2) != 0) {
            z2 = false;
        } else {
            z2 = z;
        }
        shaderFilter.check(str, z2);
    }

    /**
     * Sends 1 for a set flip and -1 for a clear one; the mask 4 makes setU1iDefault use the code
     * "1i". A location of -1 skips the upload.
     */
    public void applyFlips() {
        setU1iDefault(this, getUpDownFlipLoc(), isUpDownFlip() ? 1 : -1, null, 4, null);
        setU1iDefault(this, getLeftRightFlipLoc(), isLeftRightFlip() ? 1 : -1, null, 4, null);
    }

    public final void applyFloatParam(FloatParam floatParam) {
        Intrinsics.checkNotNullParameter(floatParam, "u");
        setU1fFloat(floatParam.getLocation(), floatParam.getValue(), floatParam.getName());
    }

    public final void applyIntParam(IntParam intParam) {
        Intrinsics.checkNotNullParameter(intParam, "u");
        setU1i(intParam.getLocation(), intParam.getValue(), intParam.getName());
    }

    /**
     * Must run after loadProgram, because it resolves the name against getProgramId(); before that
     * the id is -1 and the location comes back negative.
     */
    public final void bindLocation(NamedParam namedParam) {
        Intrinsics.checkNotNullParameter(namedParam, "u");
        namedParam.setLocation(findUniform(getProgramId(), namedParam.getName()));
    }

    /**
     * Writes the tag, class name, label and code to DebugLog, forwarding z unchanged.
     */
    public void check(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "code");
        DebugLog.log(getTag() + ' ' + getClass().getName() + ' ' + getLabel() + ' ' + str, z);
    }

    /**
     * The number is only a marker in the log line; 28 is logged as the code "28".
     */
    public void checkGl(int i) {
        checkDefault(this, String.valueOf(i), false, 2, null);
    }

    @Override
    public void draw(int[] iArr, int i, int i2) {
        Intrinsics.checkNotNullParameter(iArr, "inputTexID");
        if (i > 0) {
            final class BindFramebuffer extends Lambda implements Function0 {
                BindFramebuffer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    bindFramebuffer();
                    return Unit.INSTANCE;
                }

                public final void bindFramebuffer() {
                    GLES31.glBindFramebuffer(36160, i);
                }
            }
            runGl(new BindFramebuffer(), 111);
        }
        // Without a usable program nothing is drawn; a framebuffer bound just above is released
        // again, so no binding leaks out of an early return.
        if (!isShaderOk()) {
            if (i > 0) {
                GLES31.glBindFramebuffer(36160, 0);
            }
            if (isDebug()) {
                Log.e(getTag(), getTag() + ' ' + getClass().getName() + " shader is not ok");
                return;
            }
            return;
        }
        final class UseProgram extends Lambda implements Function0 {
            UseProgram() {
                super(0);
            }

            @Override
            public Object invoke() {
                useProgram();
                return Unit.INSTANCE;
            }

            public final void useProgram() {
                GLES31.glUseProgram(ShaderFilter.this.getProgramId());
            }
        }
        // The program must be current before applyFlips, because glUniform calls write to the
        // program in use.
        runGl(new UseProgram(), 16);
        // Blending with (1, 771), that is GL_ONE and GL_ONE_MINUS_SRC_ALPHA, treats the shader
        // output as premultiplied alpha. It stays enabled only for this draw.
        GLES31.glEnable(3042);
        checkGl(28);
        GLES31.glBlendFunc(1, 771);
        checkGl(30);
        applyFlips();
        // Only the dirty path rebuilds here; setMesh refills the buffer itself.
        if (isVertexDirty()) {
            fillVertexBuffer();
            setVertexDirty(false);
        }
        // Mask 8 gives the code "2fP", and true enables the attribute array before pointing it at
        // the client-side vertex buffer.
        setVA2fPDefault(this, true, getPositionLoc(), getVertexBuffer(), null, 8, null);
        checkGl(36);
        // The count is fixed at 6 unsigned shorts (5123), so only the first two triangles of the
        // index buffer are ever drawn.
        GLES31.glDrawElements(4, 6, 5123, getIndexBuffer());
        checkGl(39);
        // The teardown mirrors setup in reverse, so the next filter starts with no enabled
        // attribute, blending off and no program current.
        GLES31.glDisableVertexAttribArray(getPositionLoc());
        checkGl(50);
        GLES31.glDisable(3042);
        checkGl(55);
        GLES31.glUseProgram(0);
        checkGl(65);
        if (i > 0) {
            GLES31.glBindFramebuffer(36160, 0);
            checkGl(66);
        }
    }

    /**
     * Allocates a new direct buffer for each refill, sized to the mesh's vertex count. Position is
     * reset to 0 so glVertexAttribPointer reads from the first float.
     */
    public void fillVertexBuffer() {
        float[] vertices = getMesh().getVertices();
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(vertices.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        setVertexBuffer(allocateDirect.asFloatBuffer());
        FloatBuffer vertexBuffer = getVertexBuffer();
        if (vertexBuffer != null) {
            vertexBuffer.put(vertices);
        }
        FloatBuffer vertexBuffer2 = getVertexBuffer();
        if (vertexBuffer2 != null) {
            vertexBuffer2.position(0);
        }
    }

    /**
     * Resolves against the current programId, so it is only meaningful after loadProgram.
     */
    public final int getAttrib(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return findAttrib(getProgramId(), str);
    }

    public String getInputName() {
        return this.inputName;
    }

    public int getLeftRightFlipLoc() {
        return this.leftRightFlipLoc;
    }

    public Mesh getMesh() {
        return this.mesh;
    }

    public Mesh getOutputMesh() {
        return this.outputMesh;
    }

    public int getPositionLoc() {
        return this.positionLoc;
    }

    public int getProgramId() {
        return this.programId;
    }

    public String getSimpleName() {
        return this.simpleName;
    }

    public String getTag() {
        return this.tag;
    }

    public int getUpDownFlipLoc() {
        return this.upDownFlipLoc;
    }

    public final int getUniform(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return findUniform(getProgramId(), str);
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * A missing aPosition leaves positionLoc negative, and setVA2fP then does nothing, so draw
     * issues no vertex setup.
     */
    public void initAttributes() {
        setPositionLoc(getAttrib("aPosition"));
    }

    /**
     * Both buffers are rewound after filling, because GL reads client-side buffers from their
     * current position.
     */
    public void initBuffers() {
        // Sized to the mesh: two floats per vertex.
        FloatBuffer fb = ByteBuffer.allocateDirect(getMesh().getVertices().length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        setVertexBuffer(fb);
        getVertexBuffer().put(getMesh().getVertices());
        getVertexBuffer().position(0);
        ShortBuffer shortBuf = ByteBuffer.allocateDirect(getIndices().length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        setIndexBuffer(shortBuf);
        getIndexBuffer().put(getIndices()).position(0);
    }

    /**
     * Either flip uniform can be absent from a shader; its location is then -1 and applyFlips
     * skips it.
     */
    public void initUniforms() {
        setUpDownFlipLoc(getUniform("uUpDownFlip"));
        setLeftRightFlipLoc(getUniform("uLeftRightFlip"));
    }

    public boolean isLeftRightFlip() {
        return this.leftRightFlip;
    }

    public boolean isShaderOk() {
        return this.shaderOk;
    }

    public boolean isUpDownFlip() {
        return this.upDownFlip;
    }

    public boolean isVertexDirty() {
        return this.vertexDirty;
    }

    /**
     * For example, with the default inputName "NoInput" and no such key in the map, programId
     * becomes -2 and shaderOk false. A stored id of 0 also counts as not ok, since only ids above
     * zero pass.
     */
    public void loadProgram(ShaderManager shaderManager) {
        String str;
        Intrinsics.checkNotNullParameter(shaderManager, "shaderManager");
        Integer num = (Integer) shaderManager.getPrograms().get(getInputName());
        setProgramId(num != null ? num.intValue() : -2);
        if (isDebug()) {
            if (getProgramId() > 0) {
                str = "ok";
            } else {
                str = "not ok";
            }
            Log.w(getTag(), getTag() + ' ' + getSimpleName() + " shader program: " + getProgramId() + ", " + str);
        }
        setShaderOk(getProgramId() > 0);
    }

    /**
     * The order matters: the subclass hooks run before the program is looked up, and the attribute
     * and uniform lookups need the programId that loadProgram sets. initBuffers reads the mesh
     * last.
     */
    @Override
    public void onInit(ShaderManager shaderManager) {
        Intrinsics.checkNotNullParameter(shaderManager, "shaderManager");
        super.onInit(shaderManager);
        onBeforeLoad();
        onAfterLoad();
        loadProgram(shaderManager);
        initAttributes();
        initUniforms();
        initBuffers();
    }

    /**
     * resetProgram marks the filter unusable, so a draw after release returns early. The onSetup
     * and onBind hooks run before the superclass releases its own state.
     */
    @Override
    public void release() {
        if (isDebug()) {
            Log.d(getTag(), getTag() + ' ' + getSimpleName() + ' ' + getLabel());
        }
        resetProgram();
        onSetup();
        onBind();
        super.release();
    }

    public void setIndexBuffer(ShortBuffer shortBuffer) {
        this.indexBuffer = shortBuffer;
    }

    public void setLeftRightFlip(boolean z) {
        this.leftRightFlip = z;
    }

    public void setLeftRightFlipLoc(int i) {
        this.leftRightFlipLoc = i;
    }

    public void setMesh(Mesh mesh) {
        Intrinsics.checkNotNullParameter(mesh, "value");
        // The vertex buffer is refilled right away, so this path does not need vertexDirty. The
        // buffer is sized to the mesh, as in initBuffers.
        this.mesh = mesh.copy();
        FloatBuffer fb = ByteBuffer.allocateDirect(this.mesh.getVertices().length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        setVertexBuffer(fb);
        getVertexBuffer().put(this.mesh.getVertices()).position(0);
    }

    public void setOutputMesh(Mesh mesh) {
        Intrinsics.checkNotNullParameter(mesh, "<set-?>");
        this.outputMesh = mesh;
    }

    public void setPositionLoc(int i) {
        this.positionLoc = i;
    }

    public void setProgramId(int i) {
        this.programId = i;
    }

    public void setShaderOk(boolean z) {
        this.shaderOk = z;
    }

    /**
     * Only records the size; nothing in this class reads width or height while drawing.
     */
    @Override
    public void setSize(int i, int i2) {
        setWidth(i);
        setHeight(i2);
    }

    public void setUpDownFlip(boolean z) {
        this.upDownFlip = z;
    }

    public void setUpDownFlipLoc(int i) {
        this.upDownFlipLoc = i;
    }

    public void setVertexDirty(boolean z) {
        this.vertexDirty = z;
    }

    public void setVertexBuffer(FloatBuffer floatBuffer) {
        this.vertexBuffer = floatBuffer;
    }

    @Override
    public void update(float f) {
    }

    /**
     * Runs the GL lambda, then logs the given number as its check code, as draw does for the
     * framebuffer bind (111) and glUseProgram (16).
     */
    public void runGl(Function0<Unit> function0, int i) {
        Intrinsics.checkNotNullParameter(function0, "glFun");
        function0.invoke();
        checkGl(i);
    }

    public short[] getIndices() {
        return this.indices;
    }

    /**
     * Uses -2, the same value as a failed lookup, so isShaderOk is false until onInit loads a
     * program again.
     */
    public void resetProgram() {
        setProgramId(-2);
        setShaderOk(false);
    }

    public void onBind() {
    }

    public void onSetup() {
    }

    public void onAfterLoad() {
    }

    public void onBeforeLoad() {
    }

    public FloatBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public ShortBuffer getIndexBuffer() {
        return this.indexBuffer;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * A negative location returns before any GL call or log, so uniforms missing from the shader
     * are silently skipped.
     */
    public final void setU1fFloat(int i, float f, String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        if (i < 0) {
            return;
        }
        GLES31.glUniform1f(i, f);
        checkDefault(this, str, false, 2, null);
    }

    /**
     * Like the other *Default bridges, bit 4 of the mask picks the default code, here "1f", and a
     * non-null last argument throws.
     */
    public static void setU1fFloatDefault(ShaderFilter shaderFilter, int i, float f, String str, int i2, Object obj) {
        String str2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        if ((i2 & 4) != 0) {
            str2 = "1f";
        } else {
            str2 = str;
        }
        shaderFilter.setU1fFloat(i, f, str2);
    }

    public static void setU1fIntDefault(ShaderFilter shaderFilter, int i, int i2, String str, int i3, Object obj) {
        String str2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        if ((i3 & 4) != 0) {
            str2 = "1f";
        } else {
            str2 = str;
        }
        shaderFilter.setU1fInt(i, i2, str2);
    }

    /**
     * Converts the int to float before uploading; for example, 3 is sent to glUniform1f as 3.0f.
     */
    public final void setU1fInt(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        setU1fFloat(i, (float) i2, str);
    }

    public static void setU1fDoubleDefault(ShaderFilter shaderFilter, int i, double d, String str, int i2, Object obj) {
        String str2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1f");
        }
        if ((i2 & 4) != 0) {
            str2 = "1f";
        } else {
            str2 = str;
        }
        shaderFilter.setU1fDouble(i, d, str2);
    }

    public final void setU1fDouble(int i, double d, String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        setU1fFloat(i, (float) d, str);
    }

    public static void setU1iDefault(ShaderFilter shaderFilter, int i, int i2, String str, int i3, Object obj) {
        String str2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setU1i");
        }
        if ((i3 & 4) != 0) {
            str2 = "1i";
        } else {
            str2 = str;
        }
        shaderFilter.setU1i(i, i2, str2);
    }

    public final void setU1iCode(int i, int i2, int i3) {
        setU1i(i, i2, String.valueOf(i3));
    }

    /**
     * Sets up a 2-component float attribute (5126) with an 8-byte stride, two floats of 4 bytes,
     * read tightly from buffer. When z is true, the enable step is logged as str plus "En", for
     * example "2fPEn".
     */
    public final void setVA2fP(boolean z, int i, Buffer buffer, String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        if (i < 0) {
            return;
        }
        if (z) {
            GLES31.glEnableVertexAttribArray(i);
            checkDefault(this, Intrinsics.stringPlus(str, "En"), false, 2, null);
        }
        GLES31.glVertexAttribPointer(i, 2, 5126, false, 2 * 4, buffer);
        checkDefault(this, str, false, 2, null);
    }

    public static void setVA2fPDefault(ShaderFilter shaderFilter, boolean z, int i, Buffer buffer, String str, int i2, Object obj) {
        String str2;
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setVA2fP");
        }
        if ((i2 & 8) != 0) {
            str2 = "2fP";
        } else {
            str2 = str;
        }
        shaderFilter.setVA2fP(z, i, buffer, str2);
    }

    /**
     * Unlike setU1fFloat, this logs the code even when the location is negative and the upload is
     * skipped.
     */
    public final void setU1i(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        if (i >= 0) {
            GLES31.glUniform1i(i, i2);
        }
        checkDefault(this, str, false, 2, null);
    }
}
