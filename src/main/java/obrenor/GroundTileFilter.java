/*
 * Draws a quad from a Mesh in one uniform tile color, using a shader program fetched from the
 * ShaderManager under a fixed key. onInit binds the program, looks up the aPosition attribute and
 * the uTileColor0 uniform, then fills direct vertex and index buffers. draw later uses that state,
 * can target a given framebuffer, and skips drawing when no program was found. After each GL step
 * it sends a numeric code to DebugLog through appendCode.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.opengl.GLES31;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GroundTileFilter extends TextureFilter {

    public String className = GroundTileFilter.class.getSimpleName();
    public String getClassName() {
        return className;
    }

    public String tag = "zhangsan";
    public String getTag() {
        return tag;
    }

    /**
     * Built once during field initialization from tag and className, which are declared above and
     * already set; later changes to either do not update it.
     */
    public String description = getTag() + " " + getClassName();
    public String getDescription() {
        return description;
    }

    /**
     * Key into the ShaderManager program map that bindShader reads.
     */
    public String tileKey = "GroundTile";

    /**
     * Stays -1 until bindShader runs, and becomes -2 when the key is missing or after resetState;
     * only a positive id marks the program ready.
     */
    public int programId = -1;
    public int getProgramId() {
        return programId;
    }
    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int positionHandle = -1;
    // The attribute location for the vertex position
    public int getPositionHandle() {
        return positionHandle;
    }
    public void setPositionHandle(int positionHandle) {
        this.positionHandle = positionHandle;
    }

    public int tileColor0Loc = -1;
    public int getTileColor0Loc() {
        return tileColor0Loc;
    }
    public void setTileColor0Loc(int colorLoc) {
        this.tileColor0Loc = colorLoc;
    }

    public boolean programReady = false;
    public boolean isProgramReady() {
        return programReady;
    }
    public void setProgramReady(boolean programReady) {
        this.programReady = programReady;
    }

    /**
     * Set from outside when the mesh changes; draw rebuilds the vertex buffer once and then clears
     * the flag.
     */
    public boolean bufferPending = false;
    // 用来标记缓冲区是否需要更新
    public boolean isBufferPending() {
        return bufferPending;
    }
    public void setBufferPending(boolean bufferPending) {
        this.bufferPending = bufferPending;
    }

    public Color4f tileColor  = new Color4f(0.972549f, 0.972549f, 0.972549f, 1.0f);
    public Color4f getTileColor() {
        return tileColor ;
    }
    /**
     * Both are direct buffers in native byte order because GL reads them directly. Each is rewound
     * to position 0 after filling so that GL starts at the first element.
     */
    public FloatBuffer vertexBuffer;
    public ShortBuffer indexBuffer;
    public Mesh geometry = new Mesh();


    public GroundTileFilter() {
        super();
        GroundTileFilter.class.getName();
    }

    /**
     * These three are empty here; release calls them in order after resetState.
     */
    public void releaseBuffers() {
    }

    public void releaseTextures() {
    }

    public void releaseExtras() {
    }

    /**
     * setSize forwards to these, which ignore the values here.
     */
    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    /**
     * bindShader must run before the location lookups, since both query GL with the program id it
     * sets; the pre and post hooks run before any of it.
     */
    @Override
    public void onInit(ShaderManager shaderManager) {
        super.onInit(shaderManager);
        onPreInit();

        onPostInit(); // 空实现，留着给子类去干自己的事！

        bindShader(shaderManager);
        lookupAttributeLocations();
        lookupUniformLocations();
        initBuffers();
    }

    @Override
    public void setSize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    public void bindShader(ShaderManager shaderManager) {
        // A missing entry maps to -2, so the filter stays not ready and draw skips rendering.
        Integer program = (Integer) shaderManager.getPrograms().get(getTileKey());
        setProgramId(program == null ? -2 : program.intValue());
        String programState = getProgramId() > 0?"ok": "not ok";
        if (this.isDebug()) {
            Log.w(getTag(), "zhangsan " + getClassName() + " shader program: "+getProgramId() + ", " + programState);
        }
        // This only sets the flag; a later failed lookup does not clear it, only resetState does.
        if (getProgramId() > 0) {
            setProgramReady(true);
        }
    }

    public void lookupAttributeLocations() {
        // GL returns -1 when aPosition is not an active attribute of the program.
        setPositionHandle(GLES31.glGetAttribLocation(getProgramId(), "aPosition"));
    }

    public void lookupUniformLocations() {
        setTileColor0Loc(GLES31.glGetUniformLocation(getProgramId(), "uTileColor0"));
        logStep(134);
        if (isDebug()) {
            Log.d(getTag(), getDescription() + " + " + getLabel() + " tileColor0Loc = " + getTileColor0Loc());
        }
    }

    public void applyTileColor() {
        // glUniform applies to the program currently in use, so this must run after glUseProgram,
        // as draw does.
        FloatBuffer colorBuffer = FloatBuffer.wrap(new float[]{getTileColor().getR(), getTileColor().getG(), getTileColor().getB(), getTileColor().getA()});
        GLES31.glUniform4fv(getTileColor0Loc(), 1, colorBuffer);
        logStep(32);
    }

    @Override
    public void update(float deltaTime) {
    }

    public void initBuffers() {
        // 初始化顶点数据
        float[] vertices = getGeometry().getVertices();
        // Four bytes per float; the put advances the position, hence the rewind below.
        ByteBuffer vertexBufferTmp = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexBufferTmp.order(ByteOrder.nativeOrder());
        setVertexBuffer(vertexBufferTmp.asFloatBuffer());
        FloatBuffer vertexBuffer = getVertexBuffer();
        if (vertexBuffer != null) {
            vertexBuffer.put(vertices);
        }
        vertexBuffer = getVertexBuffer();
        if (vertexBuffer != null) {
            vertexBuffer.position(0);
        }

        // 初始化索引数据
        short[] indices = new short[] {0, 1, 2, 1, 2, 3};
        // Two triangles, 0-1-2 and 1-2-3, share the 1-2 edge and make a quad from four vertices;
        // each short takes two bytes.
        ByteBuffer indexBufferTmp = ByteBuffer.allocateDirect(indices.length * 2);
        indexBufferTmp.order(ByteOrder.nativeOrder());
        setIndexBuffer(indexBufferTmp.asShortBuffer());
        ShortBuffer indexBuffer = getIndexBuffer();
        if (indexBuffer != null) {
            indexBuffer.put(indices);
        }
        indexBuffer = getIndexBuffer();
        if (indexBuffer != null) {
            indexBuffer.position(0);
        }
    }

    public void logStep (int step) {
        // argCount 2 sets the default-argument bit, so output is always false for step logs.
        appendCode$default(this, String.valueOf(step), false, 2, null);
    }

    /**
     * Runs the GL call first and logs the step code only after it returns.
     */
    public void runGlStep(Function0<Unit> glFun, int step) {
        glFun.invoke();
        logStep(step);
    }

    /**
     * Applies a default-argument mask: if bit 2 is set, output is replaced with false, and a
     * non-null varArgs throws. For example, logStep(134) passes mask 2, 2 & 2 = 2, so
     * appendCode("134", false) runs.
     */
    public static void appendCode$default(
            GroundTileFilter receiver, String code, boolean output, int
                                        argCount, Object varArgs
    ) {
        if (varArgs != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: check");
        }

        int i = argCount & 2;
        if (i != 0) {
            output = false;
        }

        receiver.appendCode(code, output);
    }

    public void appendCode(String code, boolean output) {
        DebugLog.log(getDescription() + " + " + getLabel() + " " + code, output);
    }

    @Override
    public void draw(int[] inputTex, int outFrameBuff, int outFrameW) {
        // A positive framebuffer id is bound before drawing; 0 or less draws into whatever
        // framebuffer is already bound.
        if (outFrameBuff > 0) {
            // Wraps the bind call as a Function0 so runGlStep can log it with the framebuffer step
            // code.
            final class BindFramebuffer extends Lambda implements Function0 {
                final int framebufferId;

                public Object invoke() {
                    this.runBody();
                    return Unit.INSTANCE;
                }

                public final void runBody() {
                    GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, this.framebufferId);
                }

                BindFramebuffer(int framebufferId) {
                    super(0);
                    this.framebufferId = framebufferId;
                }
            }

            this.runGlStep((Function0)(new BindFramebuffer(outFrameBuff)), this.getFramebufferStep());
        }

        // With no ready program nothing is drawn, and no GL state is touched beyond the
        // framebuffer bind above.
        if (!this.isProgramReady()) {
            if (this.isDebug()) {
                Log.e("zhangsan", "zhangsan " + getClassName() + " shader is not ok");
            }

        } else {
            final class UseProgram extends Lambda implements Function0 {

                public Object invoke() {
                    this.runBody();
                    return Unit.INSTANCE;
                }

                public final void runBody() {
                    // Reads the program id when invoked, not when constructed.
                    GLES31.glUseProgram(getProgramId());
                }

                UseProgram() {
                    super(0);
                }
            }

            this.runGlStep((Function0)(new UseProgram()), 16);
            GLES31.glEnable(GLES31.GL_BLEND);
            this.logStep(28);
            // Premultiplied-alpha blending gives result = src + dst * (1 - srcAlpha), so at the
            // default alpha of 1 the tile color replaces what lies underneath.
            GLES31.glBlendFunc(GLES31.GL_ONE, GLES31.GL_ONE_MINUS_SRC_ALPHA);
            this.logStep(30);
            this.applyTileColor();
            GLES31.glEnableVertexAttribArray(this.getPositionHandle());
            this.logStep(32);
            // Reallocates rather than refilling, so a mesh with a different vertex count gets a
            // buffer of the right size.
            if (this.isBufferPending()) {
                float[] vertices = this.getGeometry().getVertices();
                ByteBuffer vertexBufferTmp = ByteBuffer.allocateDirect(vertices.length * 4);
                vertexBufferTmp.order(ByteOrder.nativeOrder());
                this.setVertexBuffer(vertexBufferTmp.asFloatBuffer());
                FloatBuffer vertexBuffer = this.getVertexBuffer();
                if (vertexBuffer != null) {
                    vertexBuffer.put(vertices);
                }

                vertexBuffer = this.getVertexBuffer();
                if (vertexBuffer != null) {
                    vertexBuffer.position(0);
                }

                this.setBufferPending(false);
            }

            // Two floats per vertex with an 8-byte stride, so the mesh vertices are packed x, y
            // pairs; the indices reach vertex 3, which needs at least eight floats.
            GLES31.glVertexAttribPointer(
                    this.getPositionHandle(),
                    2,
                    GLES31.GL_FLOAT,
                    false,
                    8,
                    this.getVertexBuffer()
            );
            this.logStep(36);
            GLES31.glDrawElements(
                    GLES31.GL_TRIANGLES,
                    6,
                    GLES31.GL_UNSIGNED_SHORT,
                    this.getIndexBuffer()
            );
            this.logStep(39);
            // Teardown reverses the setup, leaving the attribute array, blending and program off
            // afterwards.
            GLES31.glDisableVertexAttribArray(this.getPositionHandle());
            this.logStep(50);
            GLES31.glDisable(GLES31.GL_BLEND);
            this.logStep(55);
            GLES31.glUseProgram(0);
            this.logStep(65);
            // Rebinds the default framebuffer only when this call bound one.
            if (outFrameBuff > 0) {
                GLES31.glBindFramebuffer(GLES31.GL_FRAMEBUFFER, 0);
                this.logStep(66);
            }

        }
    }

    public void onPreInit() {
    }

    public void onPostInit() {
        // 空实现，留着给子类去干自己的事！
    }

    public Mesh getGeometry() {
        return this.geometry;
    }

    public void setVertexBuffer(FloatBuffer vertexBuffer) {
        this.vertexBuffer = vertexBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    public void setIndexBuffer(ShortBuffer arr) {
        this.indexBuffer = arr;
    }

    public ShortBuffer getIndexBuffer() {
        return this.indexBuffer;
    }

    /**
     * -2 matches the missing-program value that bindShader uses, so draw skips until onInit binds
     * again.
     */
    public void resetState() {
        this.setProgramId(-2);
        this.setProgramReady(false);
    }

    @Override
    public void release() {
        if (this.isDebug()) {
            Log.d(this.getTag(), Intrinsics.stringPlus(this.getDescription(), this.getLabel()));
        }
        this.resetState();
        this.releaseBuffers();
        this.releaseTextures();
        this.releaseExtras();
        super.release();
    }

    public String getTileKey() {
        return this.tileKey;
    }
}
