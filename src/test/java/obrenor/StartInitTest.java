/*
 * Tests the start-up path. reset() returns every static flag and holder the initializers touch to
 * its empty value so that each phase starts from the same state. The first test compares
 * onAgreedCreate with onPrivacyAgreed. onAgreedCreate starts the SDK, sets the privacy application
 * and cleans one lock. onPrivacyAgreed also sets up resources, features, the router, navigation
 * and the service launcher. The other tests check AppBootstrap's callback wiring and lock
 * truncation, and the APK channel lookup on real zip files.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.photo.edit.free.CameraApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartInitTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * These fields are static, so they keep values from earlier tests. This is called before each
     * phase.
     */
    private static void reset() {
        SdkStarter.started = false;
        LockCleaner.cleaned.clear();
        ResourceManager.initialized = false;
        FeatureSetHub.initialized = false;
        RouterHub.routerService = null;
        ServiceLauncher.options = null;
        DeepLinkNavigator.setNavigationObject(null);
    }

    @Test
    public void laterLaunchRunsTheCommonInitOnlyWhileFirstConsentRunsItAll() {
        reset();
        new AgreedPrivacyInitializer().onAgreedCreate(app);
        assertTrue(AgreedPrivacyInitializer.isAgreed());
        assertTrue(SdkStarter.started);
        assertSame(app, PrivacyShield.INSTANCE.application);
        // Exactly one lock is cleaned on this path, and none of the later-stage holders are set.
        assertEquals(1, LockCleaner.cleaned.size());
        assertFalse(ResourceManager.initialized);
        assertFalse(FeatureSetHub.initialized);
        assertNull(RouterHub.routerService);
        // The main-process name is a hidden string, so this process runs no main-process init.
        assertNull(DeepLinkNavigator.getNavigationObject());

        reset();
        new AgreedPrivacyInitializer().onPrivacyAgreed(app);
        assertTrue(SdkStarter.started);
        assertTrue(ResourceManager.initialized);
        // The resource manager records the app's version.
        assertEquals(CameraApp.Companion.getVersion(), ResourceManager.version);
        assertTrue(FeatureSetHub.initialized);
        assertSame(RouterService.class, RouterHub.routerService);
        assertSame(NavConfig.instance.getNavigationObject(), DeepLinkNavigator.getNavigationObject());
        assertTrue(CameraApp.Companion.isStarted());
        assertNotNull(ServiceLauncher.options);
        assertSame(app, ResultDispatcher.application);
    }

    @Test
    public void bootstrapWiresTheFrameworkAndRenewsAStaleLock() throws Exception {
        ServiceLauncher.options = null;
        AppBootstrap bootstrap = new AppBootstrap();
        bootstrap.init(app);
        assertTrue(ServiceLauncher.options.isEnabled());
        boolean[] result = new boolean[1];
        // Sending result 7 with an empty bundle through CallbackHub reaches the callback set here
        // with success true.
        ResultDispatcher.setCallback(success -> result[0] = success);
        CallbackHub.callback.onResult(7, new Bundle());
        assertTrue(result[0]);

        File lock = new File(app.getDataDir(), "webview.lock");
        Files.write(lock.toPath(), new byte[] {1, 2, 3});
        // An existing lock file is kept but truncated to zero bytes. A missing one is not created.
        bootstrap.cleanStaleLocks(app, "webview.lock");
        assertTrue(lock.exists());
        assertEquals(0, lock.length());
        File absent = new File(app.getDataDir(), "none.lock");
        bootstrap.cleanStaleLocks(app, "none.lock");
        assertFalse(absent.exists());
    }

    @Test
    public void channelEntryIsFoundInARealZip() throws Exception {
        File apk = tmp.newFile("app.apk");
        // Writes three empty entries. Closing the stream through try-with-resources writes the
        // zip's central directory before it is read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[] {"classes.dex", "META-INF/channel_store_a_b", "META-INF/channel_other"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.closeEntry();
            }
        }
        // The expected match is the first of the two entries with this prefix, in the order they
        // were written.
        assertEquals("META-INF/channel_store_a_b", ApkChannelReader.findEntryWithPrefix(apk.getPath(), "META-INF/channel_"));
        // No matching entry gives "". A zero-byte file that is not a zip also gives "" rather than
        // throwing.
        assertEquals("", ApkChannelReader.findEntryWithPrefix(apk.getPath(), "assets/"));
        assertEquals("", ApkChannelReader.findEntryWithPrefix(tmp.newFile("broken.apk").getPath(), "META-INF/"));
        // The entry prefix is a hidden string: the app's own lookup finds no channel.
        ApkChannelReader.cachedChannel = null;
        // Clearing the cached channel and list makes the next calls look the channel up again.
        ApkChannelReader.channelList.clear();
        assertEquals("", ApkChannelReader.getChannel(app));
        // The AssertionError is not a RuntimeException, so the catch below does not swallow it.
        // The test fails unless loadChannelList throws.
        try {
            ApkChannelReader.loadChannelList(app);
            throw new AssertionError("no channel list");
        } catch (RuntimeException expected) {
        }
    }
}
