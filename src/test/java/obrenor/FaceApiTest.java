/*
 * Runs BlurHelper's face requests against a local stub server started afresh for each test. The
 * requests are scoring, age, gender, magic face, fusion, baby faces and result records. The test
 * photos are JPEGs drawn with AWT. The tests check the parsed results, the images they point to,
 * and how HTTP and server errors are mapped onto ApiException.
 */
package obrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.FaceServer;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceApiTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stub server for the current test. It is started in setUp and closed in tearDown.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // BlurHelper is used after the app context holder is filled, so this runs before the
        // server starts.
        AppContextHolder.init(context);
        server = FaceServer.start(context);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A photo pair side by side (width = 2 x height), or one flat colour. */
    static String photo(File dir, String name, boolean flat) throws Exception {
        // 200x100 gives two 100x100 halves. Each half gets one skin-coloured oval, at x 30 to 70
        // and at x 130 to 170, unless the image is flat.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(90, 120, 200));
        g.fillRect(0, 0, 200, 100);
        if (!flat) {
            g.setColor(new Color(240, 200, 170));
            g.fillOval(30, 20, 40, 60);
            g.fillOval(130, 20, 40, 60);
        }
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    @Test
    public void faceScoreFindsAFacePerPhotoAndNoneOnAFlatImage() throws Exception {
        // The pair yields one face per half. The left face ends at x 100 or before and the right
        // one starts at x 100 or after. Each face carries the full image width, 200, and a key of
        // 40 characters.
        List<FaceInfo> faces = BlurHelper.instance.requestAppearanceScore(photo(folder.getRoot(), "pair.jpg", false), null, true, 1).getItems();
        assertEquals(2, faces.size());
        assertTrue(faces.get(0).getBounds().getRight() <= 100);
        assertTrue(faces.get(1).getBounds().getLeft() >= 100);
        assertEquals(200, faces.get(0).getImageWidth());
        assertEquals(40, faces.get(0).getImageKey().length());
        assertTrue(faces.get(0).getScore() >= 40 && faces.get(0).getScore() < 100);

        assertTrue(BlurHelper.instance.requestAppearanceScore(photo(folder.getRoot(), "flat.jpg", true), null, false, 1).getItems().isEmpty());
    }

    @Test
    public void serverErrorsArriveAsApiExceptionsWithTheirCodes() throws Exception {
        File notAnImage = folder.newFile("note.jpg");
        try (FileWriter out = new FileWriter(notAnImage)) {
            out.write("not a photo");
        }
        try {
            // A text file named .jpg is expected to come back with HTTP code 413.
            BlurHelper.instance.requestAppearanceScore(notAnImage.getPath(), null, true, 1);
            fail();
        } catch (ApiException e) {
            assertEquals(413, e.getCode());
        }
        try {
            BlurHelper.instance.requestRecordResult("no-such-id", 1);
            fail();
        } catch (ApiException e) {
            // An unknown record id gives an error code of 409 in the response body, which is
            // separate from getCode, and a message naming the id.
            assertEquals(409, e.getErrorCode());
            assertTrue(e.getErrorMessage().contains("no-such-id"));
        }
        // A checksum the server never saw, and no file.
        try {
            BlurHelper.instance.requestMagicFace("2", "unknown-checksum", null, 1, false);
            fail();
        } catch (ApiException e) {
            assertEquals(412, e.getCode());
        }
        // With the server stopped, the request cannot connect, and the exception carries code -1.
        server.close();
        try {
            BlurHelper.instance.requestRecordResult("any", 1);
            fail();
        } catch (ApiException e) {
            assertEquals(-1, e.getCode());
        }
    }

    @Test
    public void v2SubmitsGiveAnIdWhoseRecordHoldsTheResultImage() throws Exception {
        String path = photo(folder.getRoot(), "me.jpg", false);
        // The upload's result record holds exactly one image whose id is the upload id. Its bytes
        // equal the compressed upload file.
        String uploaded = BlurHelper.instance.requestGenderFace(path, null, 1, false, true);
        List<ChangeImage> images = BlurHelper.instance.requestRecordResult(uploaded, 1).getItems();
        assertEquals(1, images.size());
        assertEquals(uploaded, images.get(0).getId());
        try (InputStream in = new URL(images.get(0).getUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(BlurHelper.instance.compressForUpload(path)).toPath()), readAll(in));
        }

        // Later submits name the scored photo by its checksum instead of uploading it again.
        String checksum = BlurHelper.instance.requestAppearanceScore(path, null, true, 1).getItems().get(0).getImageKey();
        String aged = BlurHelper.instance.requestAgeTransform(Arrays.asList(60, 1), path, null, 1, false);
        // The first age coefficient, 60, comes back as the coeff of the record.
        assertEquals(60, BlurHelper.instance.requestRecordResult(aged, 1).getItems().get(0).coeff);
        // Every request below gets its own id, different from the upload's, and a record with one
        // image.
        for (String id : new String[] {
                BlurHelper.instance.requestGender(Arrays.asList(1, 2, 3), checksum, null, 1, false),
                BlurHelper.instance.requestMagicFace("3", checksum, null, 1, false),
                BlurHelper.instance.requestFusion(checksum, "aid", "mid", 1),
                BlurHelper.instance.requestFusionV2(checksum, "1", "2", 1, "m", "a", "60", "30")}) {
            assertNotEquals(uploaded, id);
            assertEquals(1, BlurHelper.instance.requestRecordResult(id, 1).getItems().size());
        }
    }

    @Test
    public void babyRequestGivesAnImagePerCoeffCutFromTheFaces() throws Exception {
        List<FaceInfo> faces = BlurHelper.instance.requestAppearanceScore(photo(folder.getRoot(), "pair.jpg", false), null, false, 1).getItems();
        JSONArray locations = new JSONArray().put(faces.get(0).getBounds().toJson()).put(faces.get(1).getBounds().toJson());
        // Coefficients "-1,1" give two images whose ids are -1 and 1, in that order, and each
        // carries the label "3".
        List<ChangeImage> babies = BlurHelper.instance.requestBabyFace("-1,1", "3", faces.get(0).getImageKey(), locations, 1).getItems();
        assertEquals(Arrays.asList("-1", "1"), Arrays.asList(babies.get(0).getId(), babies.get(1).getId()));
        assertEquals("3", babies.get(0).getLabel());
        try (InputStream in = new URL(babies.get(1).getUrl()).openStream()) {
            BufferedImage face = ImageIO.read(in);
            // The second image is cut from the second face, so its width equals that face's right
            // minus left.
            assertEquals(faces.get(1).getBounds().getRight() - faces.get(1).getBounds().getLeft(), face.getWidth());
        }
    }

    /**
     * Copies the stream until read returns -1 at its end, 4096 bytes at a time.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
