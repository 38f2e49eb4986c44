/*
 * Runs BabyPhotoPresenter against a local face server, which is started before each test and
 * closed after it. A Host activity records as strings what the presenter shows. Photos are drawn
 * in memory, saved as JPEGs and handed to the presenter as right and left paths. Processing needs
 * both photos and the privacy flag in shared prefs. Without photos it shows the upload tip.
 * Without the flag it only hides progress. With both, it returns a map of result image paths.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.filter.camera.common.pref.CommonSharedPrefs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.FaceServer;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyPredictionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    /** A host screen that records what the presenter shows. */
    public static class Host extends HostActivity implements PredictView {
        final List<String> shown = new ArrayList<>();
        HashMap<String, String> result;

        public void clearView() { }
        public void showErrorTip(String tip) { shown.add("tip " + tip); }
        public void showErrorCode(int code) { shown.add("code " + code); }
        public void showResult(String imageKey, HashMap<String, String> paths) { result = paths; }
        public void showProgress() { }
        public void hideProgress() { shown.add("hidden"); }
        public void showLeftImage(String path) { shown.add("left"); }
        public void showRightImage(String path) { shown.add("right"); }
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        server = FaceServer.start(context);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Draws a 120 by 120 blue picture with a 50 by 70 oval in the given skin colour at (35, 25),
     * so each photo holds one face-like shape.
     */
    private String face(String name, Color skin) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(60, 90, 160));
        g.fillRect(0, 0, 120, 120);
        g.setColor(skin);
        g.fillOval(35, 25, 50, 70);
        File file = new File(folder.getRoot(), name);
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    @Test
    public void twoPhotosGiveACutFacePairAndAPredictionPerCoeff() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BabyPhotoPresenter presenter = new BabyPhotoPresenter();
        presenter.setHostActivity(host);
        presenter.onRightPathSelected(face("a.jpg", new Color(240, 200, 170)));
        presenter.onLeftPathSelected(face("b.jpg", new Color(200, 150, 120)));
        // The images are handled off the test thread, and the wait ends once two entries, left and
        // right, have been recorded.
        ContentTestSupport.await(() -> host.shown.size() == 2);

        // Until the privacy prompt is accepted nothing runs.
        presenter.startProcessing();
        // Index 2 comes right after the two image entries, so hiding progress is the only reaction
        // to this first attempt.
        assertEquals("hidden", host.shown.get(2));
        // Sets the consent flag in the named prefs file that the presenter reads before it starts.
        CommonSharedPrefs.putBoolean("sp_play_game_name", host, "key_user_privacy", true);

        presenter.startProcessing();
        ContentTestSupport.await(() -> host.result != null);
        assertEquals(0, presenter.state);
        HashMap<String, String> paths = host.result;
        // The value under "-1" is itself a key of the map, and that key's entry must be "3".
        assertEquals("3", paths.get(paths.get("-1")));
        assertTrue(BitmapFactory.decodeFile(paths.get("1")).getWidth() > 0);
        // Each half's face was cut from the side-by-side photo.
        int half = DensityUtils.getScreenWidth(host) / 2;
        int tWidth = BitmapFactory.decodeFile(paths.get("tPath")).getWidth();
        assertTrue(tWidth > 0 && tWidth <= half);
        assertTrue(BitmapFactory.decodeFile(paths.get("bPath")).getWidth() <= half);
    }

    @Test
    public void withoutBothPhotosTheUploadTipShows() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BabyPhotoPresenter presenter = new BabyPhotoPresenter();
        presenter.setHostActivity(host);
        presenter.startProcessing();
        // With no paths chosen, the only recorded call is the tip with the string resource's text,
        // and no hide or image entries appear.
        assertEquals(List.of("tip " + host.getString(com.oneandroid.cuthorcts.R.string.rd)), host.shown);
    }
}
