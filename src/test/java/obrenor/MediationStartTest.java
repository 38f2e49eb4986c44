/*
 * Confirms that the manifest's mediation content providers start in Robolectric and that every
 * Source initializer calls back. Acquiring the init provider must hand the application to
 * MediationInitializer, and the file provider must map a cache file to a content URI. Every Source
 * value's initializer is run once with a shared counter, which must end up equal to the number of
 * sources.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.brilaria.mediation.runtime.MediationInitializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trade.hulk2.Source;

@RunWith(RobolectricTestRunner.class)
public class MediationStartTest {
    /** Robolectric creates manifest providers on first use (not before Application.onCreate). */
    @Test
    public void manifestProvidersStartTheMediationRuntime() {
        Application app = RuntimeEnvironment.getApplication();
        // This must come before the context check, because the provider only starts when it is
        // acquired.
        assertNotNull(app.getContentResolver().acquireContentProviderClient("com.oneandroid.cuthorcts.mediation.init"));
        assertSame(app, MediationInitializer.instance.getContext2());
        String files = "com.oneandroid.cuthorcts.mediation.fileprovider";
        assertNotNull(app.getContentResolver().acquireContentProviderClient(files));
        // The file must fall under a path the provider declares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(app, files, new File(app.getCacheDir(), "mediation/ad.apk"));
        assertEquals("content", uri.getScheme());
    }

    @Test
    public void eachSourceInitializerReportsReady() {
        // A one-element array lets the lambda bump a counter that it could not reassign as a plain
        // local.
        int[] ready = new int[1];
        for (Source source : Source.values()) {
            source.initializer().init(RuntimeEnvironment.getApplication(), () -> ready[0]++);
        }
        // The callback total matches the number of Source values.
        assertEquals(Source.values().length, ready[0]);
        // Repeated initializer() calls on this constant return the same instance.
        assertSame(Source.BAIDU.initializer(), Source.BAIDU.initializer());
    }
}
