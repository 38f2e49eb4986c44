/*
 * Groups checks for small utilities. They cover ClickThrottle timing on the paused main looper,
 * date formatting in UTC and TimeUtil elapsed times. They also cover UrlCommand parsing and
 * logging, TextChunkBuffer copying, ThreadUtils main-thread dispatch, the ReportParams common
 * fields, the WaterMarkPrefs file, and BitmapLoader's asset and file loading. Some of the state
 * touched is global, such as the default time zone and the static click-time map.
 */
package obrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.photo.edit.free.CameraApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {
    @Test
    public void clickThrottleRefusesRepeatsWithinTheInterval() {
        // lastClickTimes is static, so it is cleared first, since a time left over from another
        // test could make the first call fail.
        ClickThrottle.lastClickTimes.clear();
        assertTrue(ClickThrottle.isAllowed());
        assertFalse(ClickThrottle.isAllowed());
        // Idling the paused looper advances Robolectric's SystemClock, so after one interval the
        // throttle allows the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickThrottle.DEFAULT_INTERVAL));
        assertTrue(ClickThrottle.isAllowed());
    }

    @Test
    public void datesAndElapsedTimesFormat() {
        // The default zone is JVM-wide, and fixing it at UTC makes the epoch millis format to a
        // known wall time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 97440000 ms is 86400000 (one day) plus 10800000 (3 h) plus 240000 (4 min), hence
        // 1970.01.02 03:04.
        assertEquals("1970.01.02 03:04", DateUtils.INSTANCE.formatDateTime(97440000L));
        assertEquals("1970.01.02", DateUtils.INSTANCE.formatDate(97440000L));
        assertEquals(250, TimeUtil.elapsedTime(100, 350));
        // From 100 to 350 gives the plain difference of 250, but a start of 0 gives -1 instead of
        // 350.
        assertEquals(-1, TimeUtil.elapsedTime(0, 350));
    }

    @Test
    public void urlCommandsParseAndTrackTheirTid() throws Exception {
        // Only the track(...) statement becomes a command, the bare nothing after the semicolon
        // yields none, and the quoted arguments come out unquoted as params.
        List<UrlCommand> commands = UrlCommand.parseCommands(
                new JSONObject().put("name", "track('tid', 'page', 'open');nothing"));
        assertEquals(1, commands.size());
        assertArrayEquals(new String[]{"tid", "page", "open"}, commands.get(0).getParams());
        UrlCommand.executeCommand(commands.get(0));
        // The logged EventTracker message pairs the second and third params as page=open.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("page=open"));
        // A Call command named x is run only to show that it completes without throwing.
        UrlCommand.executeCommand(new UrlCommand("x", CommandType.Call));
    }

    @Test
    public void textChunksAreCopiedToBothWritersInBlocks() throws Exception {
        TextChunkBuffer buffer = new TextChunkBuffer();
        buffer.append("abc");
        // append returns the total buffered length: 3 + 5 = 8.
        assertEquals(8, buffer.append("defgh"));
        StringWriter first = new StringWriter();
        StringWriter second = new StringWriter();
        // The three-char scratch array is smaller than the eight buffered chars, yet both writers
        // still receive the full text.
        buffer.writeChunks(new java.io.Writer[]{first, second}, new char[3]);
        assertEquals("abcdefgh", first.toString());
        assertEquals("abcdefgh", second.toString());
    }

    @Test
    public void runOnMainThreadRunsInlineOnMainAndPostsFromOtherThreads() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // On the test thread, which Robolectric treats as main, the action runs at once, so ran is
        // set without any idling.
        ThreadUtils.runOnMainThread(() -> ran.getAndSet(true));
        assertTrue(ran.get());
        AtomicBoolean onMain = new AtomicBoolean();
        CountDownLatch posted = new CountDownLatch(1);
        // From a background thread the action is only posted, and it runs when the main looper is
        // idled below, where isMainThread is true.
        new Thread(() -> {
            ThreadUtils.runOnMainThread(() -> {
                onMain.set(ThreadUtils.isMainThread());
                return null;
            });
            posted.countDown();
        }).start();
        // Waiting on the latch ensures the post has happened before the idle, or the idle could
        // run with nothing queued.
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain.get());
    }

    @Test
    public void reportParamsCarryTheAppsIds() throws Exception {
        JSONObject params = new JSONObject();
        ReportParams.putCommonParams(params);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), params.getString("packageName"));
        assertEquals("YOUR_PRODUCT_ID", params.getString("pid"));
        // clientId is 36 characters, and a second call must give the same value.
        assertEquals(36, params.getString("clientId").length());
        JSONObject again = new JSONObject();
        ReportParams.putCommonParams(again);
        assertEquals(params.getString("clientId"), again.getString("clientId"));
    }

    @Test
    public void waterMarkPrefsAreTheAppsOwnFile() {
        // commit() writes synchronously, so the read through CameraApp's own prefs file right
        // after sees the value.
        SharedPreferences prefs = WaterMarkPrefs.INSTANCE.invoke();
        prefs.edit().putBoolean("shown", true).commit();
        // Mode 0 is MODE_PRIVATE.
        assertTrue(CameraApp.getInstance().getSharedPreferences("water_mark_share_pref", 0).getBoolean("shown", false));
    }

    @Test
    public void bitmapLoaderInflatesAssetsAndLoadsFiles() throws Exception {
        Bitmap source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The asset directory may not exist yet, so mkdirs creates it before writing.
        File dir = AssetResolver.INSTANCE.getDir();
        dir.mkdirs();
        // a.png is stored deflate-compressed, and loadBitmap still decodes it, as the width check
        // shows.
        try (DeflaterOutputStream out = new DeflaterOutputStream(new FileOutputStream(new File(dir, "a.png")))) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap loaded = BitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), "a.png", new BitmapFactory.Options());
        assertEquals(4, loaded.getWidth());
        // A missing asset gives null rather than an exception, even with null options.
        assertNull(BitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), "missing.png", null));

        File plain = new File(dir, "b.png");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap[] result = new Bitmap[1];
        // load delivers its bitmap through a callback, so the loop sleeps 20 ms and idles the main
        // looper up to 100 times (about 2 s) until the callback has fired.
        BitmapLoader.load(RuntimeEnvironment.getApplication(), plain.getPath(), bitmap -> result[0] = bitmap);
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        // Height 3 shows the plain file was decoded from its path as written.
        assertEquals(3, result[0].getHeight());
    }
}
