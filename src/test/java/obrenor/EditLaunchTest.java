package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.music.MusicPhotoEditActivity;
import com.photo.edit.free.edit.SnapEditActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditLaunchTest {

    private static ArrayList<AdItem2> picked(String path, String uri) {
        return new ArrayList<>(Arrays.asList(new AdItem2(path, uri)));
    }

    @Test
    public void pickedPhotoOpensTheMusicEditorAndTheSnapEditorForResult() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new MusicEditCallback(activity).onResult(picked("/sdcard/a.jpg", ""));
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPhotoEditActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", music.getStringExtra(MusicPhotoEditActivity.EXTRA_PATH));

        // Without a path the file behind the uri is used.
        new SnapEditCallback(activity, "banner", 10013).onResult(picked("", "file:///sdcard/b.jpg"));
        ShadowActivity.IntentForResult snap = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10013, snap.requestCode);
        assertEquals(SnapEditActivity.class.getName(), snap.intent.getComponent().getClassName());
        assertEquals("/sdcard/b.jpg", snap.intent.getStringExtra(SnapEditActivity.EXTRA_PATH));
        assertEquals("banner", snap.intent.getStringExtra(SnapEditActivity.EXTRA_FROM));
    }

    @Test
    public void rationaleLetsAGalleryRequestGoOnAndTheGuardStopsWithoutStorage() {
        boolean[] proceed = new boolean[1];
        new PermissionListenerA("banner").onRequest(null, new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                (permissions, goOn) -> proceed[0] = goOn);
        assertTrue(proceed[0]);
        // The guard's own permission is checked by the guard, which blocks while it is missing.
        assertTrue(new PermissionListenerB("banner").onCheck(null, new String[] {new DownloadGuard().getRequiredPermission()}));
    }
}
