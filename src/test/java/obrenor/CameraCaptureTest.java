/*
 * Covers CameraPermissionFragment as a one-shot capture screen. Once the fragment is added to a
 * FragmentActivity, it starts an image-capture intent for a result. A successful camera result
 * finishes the host and returns captureFile's path in EXTRA_PATH. A cancelled result or a denied
 * camera permission also finishes the host.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    @Test
    public void theCameraOpensAndItsPhotoBecomesTheResult() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraPermissionFragment fragment = CameraPermissionFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The capture intent is started as soon as the fragment is added with commitNow, before
        // any other call.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // One byte is written so that the capture file exists and is not empty when the result
        // arrives.
        try (FileOutputStream out = new FileOutputStream(fragment.captureFile)) {
            out.write(1);
        }
        // The result is fed straight into the fragment with a null data intent, and the returned
        // path still matches captureFile.
        fragment.onActivityResult(PictureBaseFragment.REQUEST_CAMERA, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(fragment.captureFile.getPath(), shadowOf(activity).getResultIntent().getStringExtra(PictureBaseFragment.EXTRA_PATH));
    }

    @Test
    public void aCancelledCameraOrAMissingPermissionLeavesTheFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraPermissionFragment fragment = CameraPermissionFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A cancelled result with an empty intent still ends the host activity.
        fragment.onActivityResult(PictureBaseFragment.REQUEST_CAMERA, Activity.RESULT_CANCELED, new Intent());
        assertTrue(activity.isFinishing());

        // Denied permissions end in a tip and the same exit.
        FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraPermissionFragment other = CameraPermissionFragment.newInstance();
        second.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        // Robolectric grants no runtime permission here, so the camera permission stays denied, as
        // the last assertion confirms.
        other.onPermissionsResult(PermissionConstants.CAMERA_PERMISSION);
        assertTrue(second.isFinishing());
        assertEquals(PackageManager.PERMISSION_DENIED, second.checkSelfPermission(android.Manifest.permission.CAMERA));
    }
}
