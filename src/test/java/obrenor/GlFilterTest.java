/*
 * Tests the GL filter classes against GlRecorder, a GLES20 shadow that logs calls as strings, so
 * each test can compare the exact sequence of framebuffer binds, program uses, uniforms and draws.
 * Coverage includes shader texts and names, drawing and release in GroundTileFilter and
 * ShaderFilter, and texture renderers with their uniforms and orientation matrix. It also covers
 * slider ranges, Matrix1D, mesh buffers, the GlBuffers helpers, easing and spring math, the node
 * graph WallPaperPage builds, BitmapTexture loading and FilterRegistrar's id resolution.
 */
package obrenor;

import static org.junit.Assert.*;

import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlRecorder.class, application = android.app.Application.class)
public class GlFilterTest {
    @Before
    public void setUp() {
        // GlRecorder keeps its lists in static fields shared by every test, so they are cleared
        // first. Ids from its counter keep rising across tests.
        GlRecorder.reset();
    }

    /** Every varying a fragment shader reads is written by its vertex shader. */
    private static void assertLinks(String vertex, String fragment) {
        // The pattern captures the name of each varying the fragment shader declares, allowing an
        // optional highp qualifier and any vecN type. For example, "varying vec2 vCoord;" requires
        // "vCoord =" somewhere in the vertex text.
        Matcher m = Pattern.compile("varying\\s+(?:highp\\s+)?vec\\d\\s+(\\w+);").matcher(fragment);
        while (m.find()) {
            // The varying's name is the failure message, so a failure reports which link is
            // missing.
            assertTrue(m.group(1), vertex.contains(m.group(1) + " ="));
        }
    }

    @Test
    public void shaderTextsNameTheirKeysAndUniforms() {
        ColorBurnBlendFilter burn = new ColorBurnBlendFilter();
        assertEquals("ColorBurnBlend", burn.getFilterName());
        // The expected filter name is the class name without its "Filter" suffix, while
        // getSimpleName returns the full class name.
        assertEquals("ColorBurnBlendFilter", burn.getSimpleName());
        assertTrue(burn.getFragmentShader().contains("uniform float uIntensity;"));
        assertLinks(burn.getVertexShader(), burn.getFragmentShader());
        ContrastFilter contrast = new ContrastFilter();
        assertEquals("Contrast", contrast.getFilterName());
        assertEquals("ContrastFilter", contrast.getClassName());
        assertTrue(contrast.getFragmentShader().contains("uContrast"));
        assertLinks(contrast.getVertexShader(), contrast.getFragmentShader());
        RadialSpinBlurEffect spin = new RadialSpinBlurEffect();
        assertEquals("RadialSpinBlur", spin.getFilterName());
        assertTrue(spin.getFragmentShader().contains("uniform float uImageCenterY;"));
        assertLinks(spin.getVertexShader(), spin.getFragmentShader());
        ShapeShader shape = new ShapeShader();
        assertEquals("Shape", shape.getFilterName());
        assertTrue(shape.getFragmentShader().contains("uniform int uShape;"));
        assertLinks(shape.getVertexShader(), shape.getFragmentShader());
        PointSpriteShaders sprite = new PointSpriteShaders();
        assertEquals("PointSpriteV0", sprite.getVersion());
        assertEquals("PointSpriteShaders", sprite.getName());
        assertTrue(sprite.getVertexShader().contains("gl_PointSize = uSize;"));
    }

    @Test
    public void groundTileDrawsTheTileIntoTheFramebufferUntilReleased() {
        ShaderManager manager = new ShaderManager();
        // Registering program 7 under "GroundTile" lets onInit find a program. The "missing" case
        // below registers none.
        manager.getPrograms().put("GroundTile", 7);
        GroundTileFilter tile = new GroundTileFilter();
        tile.onInit(manager);
        // Framebuffer 5 is nonzero, so the draw is expected to bind 5 first and unbind to 0 last.
        tile.draw(new int[]{1}, 5, 100);
        float c = 0.972549f;
        // The numbers are GL enums: 36160 is GL_FRAMEBUFFER, 1 and 771 are GL_ONE and
        // GL_ONE_MINUS_SRC_ALPHA, 4 is GL_TRIANGLES, and 5123 is GL_UNSIGNED_SHORT. The 6 indices
        // draw two triangles.
        assertEquals(java.util.Arrays.asList("glBindFramebuffer 36160 5", "glUseProgram 7", "glBlendFunc 1 771",
                "glUniform4fv uTileColor0 " + c + " " + c + " " + c + " 1.0", "glDrawElements 4 6 5123",
                "glUseProgram 0", "glBindFramebuffer 36160 0"), GlRecorder.calls);
        // After release, a draw must issue no GL call at all, not even the framebuffer bind.
        tile.release();
        GlRecorder.reset();
        tile.draw(new int[]{1}, 0, 100);
        assertTrue(GlRecorder.calls.isEmpty());
        // A filter whose program name is not in the manager must also draw nothing.
        GroundTileFilter missing = new GroundTileFilter();
        missing.onInit(new ShaderManager());
        missing.draw(new int[]{1}, 0, 100);
        assertTrue(GlRecorder.calls.isEmpty());
    }

    @Test
    public void shaderFilterSendsFlipsAndDrawsTheQuad() {
        ShaderManager manager = new ShaderManager();
        manager.getPrograms().put("NoInput", 3);
        ShaderFilter filter = new ShaderFilter();
        filter.onInit(manager);
        // With framebuffer 0 there is no framebuffer bind at all, unlike the tile draw. The flips
        // arrive as 1 and -1.
        filter.draw(new int[]{1}, 0, 64);
        assertEquals(java.util.Arrays.asList("glUseProgram 3", "glBlendFunc 1 771", "glUniform1i uUpDownFlip 1",
                "glUniform1i uLeftRightFlip -1", "glDrawElements 4 6 5123", "glUseProgram 0"), GlRecorder.calls);
        filter.release();
        GlRecorder.reset();
        filter.draw(new int[]{1}, 0, 64);
        assertTrue(GlRecorder.calls.isEmpty());
    }

    @Test
    public void shaderFilterTakesMeshesLargerThanTheQuad() {
        Vertex[] six = {new Vertex(0, 0), new Vertex(1, 0), new Vertex(0, 1), new Vertex(1, 1), new Vertex(0, 2), new Vertex(1, 2)};
        ShaderFilter filter = new ShaderFilter();
        // Six vertices exceed the four-vertex quad, so the vertex buffer must grow to 12 floats,
        // two per vertex.
        filter.setMesh(new Mesh(six, six, new Triangle[0]));
        assertEquals(12, filter.getVertexBuffer().capacity());
        filter.onInit(new ShaderManager());
        // Index 11 is the y of the last vertex (1, 2). This shows that onInit uploads the mesh's
        // own values rather than the default quad.
        assertEquals(2.0f, filter.getVertexBuffer().get(11), 0f);
    }

    @Test
    public void textureRenderersBindTheirUniformsAndDrawTheSharedQuad() {
        SaturationFilter saturation = new SaturationFilter(1.5f);
        GlRecorder.reset();
        // Target framebuffer 9 is bound first and unbound last, with texture unit input 2 passed
        // as uTexture0.
        saturation.draw(2, new Canvas(64, 32, 9), true);
        assertEquals("glBindFramebuffer 36160 9", GlRecorder.calls.get(0));
        assertTrue(GlRecorder.calls.contains("glUniform1i uTexture0 2"));
        assertTrue(GlRecorder.calls.contains("glUniform1f saturation 1.5"));
        // The identity matrix is the texture transform for the default orientation.
        assertTrue(GlRecorder.calls.contains("glUniformMatrix3fv uTextureMatrix 1.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0 1.0"));
        assertTrue(GlRecorder.calls.contains("glDrawElements 4 6 5123"));
        assertEquals("glBindFramebuffer 36160 0", GlRecorder.calls.get(GlRecorder.calls.size() - 1));
        // A new orientation drops the cached texture transform.
        saturation.setTextureOrientation(ImageOrientation.DOWN);
        GlRecorder.reset();
        saturation.draw(0, new Canvas(64, 32, 0), false);
        // Read in column-major order, this matrix maps (u, v) to (1 - u, 1 - v), a half turn. For
        // example, (0, 0) becomes (1, 1).
        assertTrue(GlRecorder.calls.contains("glUniformMatrix3fv uTextureMatrix -1.0 0.0 0.0 0.0 -1.0 0.0 1.0 1.0 1.0"));
        // Framebuffer 0 and the false flag mean no framebuffer bind leads the call list.
        assertFalse(GlRecorder.calls.get(0).startsWith("glBindFramebuffer"));

        WhiteBalanceFilter balance = new WhiteBalanceFilter(4000f, 0.3f);
        // The temperature uniform is asymmetric around 5000: 1000 below gives -0.4, while 1000
        // above gives only 0.06.
        assertEquals(-0.4f, balance.getShader().uniforms.get("temperature"), 1e-6f);
        assertEquals(0.3f, balance.getShader().uniforms.get("tint"), 0f);
        balance.setTemperature(6000f);
        assertEquals(0.06f, balance.getShader().uniforms.get("temperature"), 1e-6f);
        RadialGauge gauge = new RadialGauge(0.7f, 0.5f);
        assertEquals(0.7f, gauge.getShader().uniforms.get("innerRadius"), 0f);
        assertEquals(0.5f, gauge.getShader().uniforms.get("alpha"), 0f);
    }

    @Test
    public void sliderRangesMapZeroToHundred() {
        // Each range is a Matrix1D applied as scale * slider + offset. For alpha, 0.004 * 0 + 0.4
        // = 0.4, and a slider value of 100 gives 0.8.
        assertEquals(0.4f, AlphaRange.instance.invoke().scale * 0 + AlphaRange.instance.invoke().offset, 1e-6f);
        assertEquals(new Matrix1D(0.004f, 0.4f), AlphaRange.instance.invoke());
        Matrix1D inner = InnerRadiusRange.instance.invoke();
        // Further worked ends: inner radius is 0.75 at 50, saturation reaches 2 at 100, kelvin is
        // 5000 at the midpoint, and tint is 1 at 100.
        assertEquals(0.75f, inner.scale * 50 + inner.offset, 1e-6f);
        Matrix1D sat = SaturationFilter$1.INSTANCE.invoke();
        assertEquals(2f, sat.scale * 100 + sat.offset, 1e-6f);
        Matrix1D kelvin = WhiteBalanceFilter$1.INSTANCE.invoke();
        assertEquals(5000f, kelvin.scale * 50 + kelvin.offset, 1e-3f);
        Matrix1D tint = WhiteBalanceFilter$2.INSTANCE.invoke();
        assertEquals(1f, tint.scale * 100 + tint.offset, 1e-6f);
    }

    @Test
    public void matrix1dComposesAndCompares() {
        // The result applies the receiver first, then the argument: 3 * (2x + 1) + 4 = 6x + 7.
        assertEquals(new Matrix1D(6, 7), new Matrix1D(2, 1).compose(new Matrix1D(3, 4)));
        // The no-argument constructor is the identity, with scale 1 and offset 0.
        assertEquals(new Matrix1D(1, 0), new Matrix1D());
        // Per the assertion, ofScaleOffset keeps the scale and negates the offset: (2, 10) gives
        // (2, -10).
        assertEquals(new Matrix1D(2, -10), Matrix1D.Companion.ofScaleOffset(2, 10));
        // Equality distinguishes 0f from -0f, as Float.equals does.
        assertNotEquals(new Matrix1D(0f, 0f), new Matrix1D(-0f, 0f));
    }

    @Test
    public void meshBuffersUploadAndDrawTheMesh() {
        Mesh quad = new Mesh();
        // Construction is expected to make one glGenBuffers call for three buffers and to fill the
        // default quad: 12 floats and 6 indices.
        MeshBuffers buffers = new MeshBuffers(quad);
        assertEquals("glGenBuffers 3", GlRecorder.calls.get(0));
        assertEquals(12, quad.getVertexBuffer().capacity());
        // Index 2 is the x of the second corner, 1, so the quad spans -1 to 1.
        assertEquals(1.0f, quad.getVertexBuffer().get(2), 0f);
        assertEquals(6, quad.getIndexBuffer().capacity());
        // Usage changes filter from the input vertices, so they do not compound.
        quad.setVertexUsage(new BufferUsage(2, 0, 0, 2, 0, 0));
        quad.setVertexUsage(new BufferUsage(2, 0, 0, 2, 0, 0));
        // Applying a scale of 2 twice still gives (2, 2) for the (1, 1) corner, not (4, 4). The
        // first buffer value, from the (-1, -1) corner, becomes -2.
        assertEquals(new Vertex(2f, 2f), quad.vertices[3]);
        assertEquals(-2f, quad.getVertexBuffer().get(0), 0f);
        // copy() carries the transformed vertices.
        assertArrayEquals(new float[]{-2, -2, 2, -2, -2, 2, 2, 2}, quad.copy().getVertices(), 0f);
        GlRecorder.reset();
        buffers.draw(new SaturationSource());
        // Drawing with a source ends in the indexed draw of the quad's two triangles.
        assertEquals("glDrawElements 4 6 5123", GlRecorder.calls.get(GlRecorder.calls.size() - 1));
    }

    @Test
    public void glBuffersMakeDirectBuffersAndTransforms() {
        // The buffer must be direct, in native order and rewound to position 0 before GL can read
        // it.
        FloatBuffer fb = GlBuffers.INSTANCE.createFloatBuffer(new float[]{1, 2});
        assertTrue(fb.isDirect());
        assertEquals(ByteOrder.nativeOrder(), fb.order());
        assertEquals(0, fb.position());
        // For a 200x100 size, pixel (0, 0) maps to (-1, 1) and (200, 100) maps to (1, -1), so y is
        // flipped between pixels and clip space.
        assertEquals(new Vertex(-1, 1), GlBuffers.INSTANCE.getOrthoMatrix(new Size2(200, 100)).apply(new Vertex(0, 0)));
        assertEquals(new Vertex(1, -1), GlBuffers.INSTANCE.getOrthoMatrix(new Size2(200, 100)).apply(new Vertex(200, 100)));
        // The vertex transform scales the unit corner (1, 1) to (640, 0), the pixel width with y
        // at 0.
        assertEquals(new Vertex(640, 0), GlBuffers.INSTANCE.getVertexBuffer(new Size2(640, 480)).apply(new Vertex(1, 1)));
        // UP with the flag set sends (0, 0) to (1, 0), a left-right mirror. RIGHT without it sends
        // (1, 0) to (0, 0).
        assertEquals(new Vertex(1, 0), GlBuffers.INSTANCE.getTextureBuffer(ImageOrientation.UP, true).apply(new Vertex(0, 0)));
        assertEquals(new Vertex(0, 0), GlBuffers.INSTANCE.getTextureBuffer(ImageOrientation.RIGHT, false).apply(new Vertex(1, 0)));
        // Clearing the cached value forces a GL query, which the recorder answers with 4096.
        // Changing the recorder to 2048 afterwards leaves the answer at 4096, so the first result
        // is cached. The recorder is then set back for other tests.
        GlBuffers.maxTextureSize = null;
        assertEquals(4096, GlBuffers.INSTANCE.getMaxTextureSize());
        GlRecorder.maxTextureSize = 2048;
        assertEquals(4096, GlBuffers.INSTANCE.getMaxTextureSize());
        GlRecorder.maxTextureSize = 4096;
    }

    @Test
    public void mathHelpers() {
        // Per the assertions, 5 maps to 50, and clamp(12) stops at 10, the end of the input range.
        LinearScale scale = new LinearScale(10, 0, 0, 100);
        assertEquals(50f, scale.map(5), 1e-4f);
        assertEquals(10f, scale.clamp(12), 0f);
        // A scale whose ends are all equal still returns a number: 9 maps to 3, and 3 + 4 = 7.
        assertEquals(7f, new LinearScale(3, 3, 3, 3).map(9) + 4, 0f);
        // With start 10, change 5 and duration 2, the curve gives 10 at time 0 and 15 at time 2.
        // The in-out curve gives the midpoint 12.5 at time 1.
        assertEquals(10f, Easing.easeOutCubic(0, 10, 5, 2), 1e-6f);
        assertEquals(15f, Easing.easeOutCubic(2, 10, 5, 2), 1e-6f);
        assertEquals(12.5f, Easing.easeInOutCubic(1, 10, 5, 2), 1e-6f);
        SpringSimulation spring = new SpringSimulation();
        spring.setFinalPosition(100);
        // The loop is capped at 2000 steps of 16 so the test ends even if the spring never
        // settles.
        for (int i = 0; i < 2000 && spring.isMoving(); i++) {
            spring.update(16);
        }
        assertFalse(spring.isMoving());
        assertEquals(100f, spring.currentPosition, 0.05f);
        spring.setFinalPosition(300);
        // After retargeting to 300, one update of 100 is expected to land exactly on 300.
        assertEquals(300f, spring.update(100), 0f);
        assertThrows(IllegalArgumentException.class, () -> new SpringSimulation(1, 2));
    }

    @Test
    public void wallPaperPageChainsItsNodesIntoTheGroup() {
        WallPaperPage page = new WallPaperPage(org.robolectric.RuntimeEnvironment.getApplication());
        // Expected graph: the ChartSpring at views[1] feeds roundedHelper, then listHelper, then a
        // MaskLayer. That layer and the blur at views[0] both feed marker, in that order, and
        // marker feeds the page itself.
        FilterNode spring = page.views.get(1);
        FilterNode blur = page.views.get(0);
        assertTrue(spring instanceof ChartSpring);
        assertSame(page.roundedHelper, spring.targets.get(0));
        assertSame(page.listHelper, page.roundedHelper.targets.get(0));
        MaskLayer layer = (MaskLayer) page.listHelper.targets.get(0);
        assertEquals("0uvTCKVxT", layer.key);
        assertEquals(java.util.Arrays.asList(layer, blur), page.marker.inputs);
        assertEquals(java.util.Arrays.asList(page.marker), layer.targets);
        assertEquals(java.util.Arrays.asList(page.marker), blur.targets);
        assertEquals(java.util.Arrays.asList((FilterNode) page), page.marker.targets);
        // children holds the three chained helpers in order, not the two nodes taken from views.
        assertEquals(java.util.Arrays.asList(page.roundedHelper, page.listHelper, layer), page.children);
    }

    @Test
    public void bitmapTextureSharesItsAssetAndFeedsItAsTheSecondInput() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        java.io.File dir = AssetResolver.INSTANCE.getDir();
        dir.mkdirs();
        android.graphics.Bitmap source = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        // The PNG is written deflate-compressed, so BitmapTexture has to inflate the file before
        // it can decode the image.
        try (java.io.OutputStream out = new java.util.zip.DeflaterOutputStream(new java.io.FileOutputStream(new java.io.File(dir, "tex")))) {
            source.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapTexture texture = new BitmapTexture(app, "tex", 3);
        assertNotNull(texture.bitmap);
        // A second texture built on the same asset must reuse the first one's decoded bitmap
        // instance.
        assertSame(texture.bitmap, new BitmapTexture(app, "tex", 1).bitmap);
        // The label shows the third constructor argument with two decimals.
        assertEquals("3.00", texture.getLabel());
        RenderTarget upstream = new RenderTarget() {
        };
        // Drawing records the upstream target and then the texture itself. The incoming texture 5
        // becomes input 0 and the texture's own GL id becomes input 1.
        texture.draw(5, upstream, false);
        assertEquals(java.util.Arrays.asList(upstream, texture), texture.renderTargets);
        assertEquals(5, texture.inputTextures[0]);
        assertEquals(texture.textureId, texture.inputTextures[1]);
        assertTrue(texture.textureId > 0);
        // release returns textureId to 0.
        texture.release();
        assertEquals(0, texture.textureId);

        // A missing asset leaves bitmap null, and drawing then creates no texture, so textureId
        // stays 0.
        BitmapTexture missing = new BitmapTexture(app, "absent", 0);
        assertNull(missing.bitmap);
        missing.draw(5, upstream, false);
        assertEquals(0, missing.textureId);
    }

    @Test
    public void filterRegistrarResolvesIdsToAssetFiles() {
        AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        FilterRegistrar.instance.registerFilterResolver();
        // The registered resolver turns an id into a file URI under the asset directory.
        assertEquals(android.net.Uri.fromFile(new java.io.File(AssetResolver.INSTANCE.getDir(), "f1")).toString(),
                AssetResolver.INSTANCE.resolver.resolve("f1"));
    }
}
