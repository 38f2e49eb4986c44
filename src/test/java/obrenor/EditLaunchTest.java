/*
 * Checks that picked photos start the right editor activities. MusicEditCallback starts the music
 * editor, SnapEditCallback starts the snap editor for a result, and the home banner fragment goes
 * through the picker on a fake MediaStore. The tests also check that the permission listeners let
 * a request go on or stop it. Started intents are read back from the Robolectric shadow of the
 * activity.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.music.MusicPhotoEditActivity;
import com.photo.edit.free.edit.SnapEditActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditLaunchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Picker result holding one item with the given file path and uri. A mutable ArrayList is
     * returned because the callbacks take that type.
     */
    private static ArrayList<AdItem2> picked(String path, String uri) {
        return new ArrayList<>(Arrays.asList(new AdItem2(path, uri)));
    }

    @Test
    public void pickedPhotoOpensTheMusicEditorAndTheSnapEditorForResult() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path is passed on unchanged as the music editor's EXTRA_PATH.
        new MusicEditCallback(activity).onResult(picked("/sdcard/a.jpg", ""));
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPhotoEditActivity.class.getName(), music.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", music.getStringExtra(MusicPhotoEditActivity.EXTRA_PATH));

        // Without a path the file behind the uri is used.
        new SnapEditCallback(activity, "banner", 10013).onResult(picked("", "file:///sdcard/b.jpg"));
        // The request code and the "banner" source given to the callback are both passed on to the
        // started snap editor.
        ShadowActivity.IntentForResult snap = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10013, snap.requestCode);
        assertEquals(SnapEditActivity.class.getName(), snap.intent.getComponent().getClassName());
        assertEquals("/sdcard/b.jpg", snap.intent.getStringExtra(SnapEditActivity.EXTRA_PATH));
        assertEquals("banner", snap.intent.getStringExtra(SnapEditActivity.EXTRA_FROM));
    }

    @Test
    public void aHomeEditorButtonOpensThePickerAndThePickedPhotoTheEditor() throws Exception {
        // Grants the permissions the ad provider factory asks for, so the picker may read the fake
        // MediaStore.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AdProviderFactory.getPermissions());
        FakeMediaStore.install();
        // One photo in bucket "1" becomes the only row, so it is the newest and is the photo the
        // picker hands on.
        String photo = FakeMediaStore.add(folder.getRoot(), "p", "1", "Camera", Color.BLUE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its button can be found and clicked on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PhotoBannerFragment.companion.create()).commitNow();
        activity.findViewById(com.filter.camera.lite.R.id.iv_photo_effect).performClick();
        ShadowActivity.IntentForResult snap = shadowOf(activity).getNextStartedActivityForResult();
        // The fragment uses its own request code, 10015, not the one passed to the callback in the
        // test above.
        assertEquals(10015, snap.requestCode);
        assertEquals(photo, snap.intent.getStringExtra(SnapEditActivity.EXTRA_PATH));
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
