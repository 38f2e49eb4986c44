package obrenor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Stand-in for the image picker library's base fragment, with the members the app's camera
 * fragment uses: proceed() opens the system camera into a file of the cache folder, a captured
 * photo comes back through onResult, finishWithResult hands its path to the activity, goNext
 * leaves the fragment.
 */
public abstract class PictureBaseFragment extends Fragment {
    public static final int REQUEST_CAMERA = 909;
    public static final String EXTRA_PATH = "path";

    public File captureFile;
    public AdItem result;

    public abstract int getEmptyTextRes();

    public abstract void onPermissionsResult(String[] permissions);

    public abstract void onResult(AdItem item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getEmptyTextRes(), container, false);
    }

    /** Opens the camera. */
    public void proceed() {
        captureFile = new File(requireContext().getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && captureFile != null) {
            onResult(new AdItem(captureFile.getPath()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionManager.REQUEST_CODE) {
            PermissionManager.getInstance().dispatch(grantResults);
        }
    }

    public void onPermissionDenied(String[] permissions) {
        onPermissionsResult(permissions);
    }

    /** Whether the permissions are granted; with request, asks for the missing ones. */
    public boolean checkPermissions(boolean request, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (request) {
                    requestPermissions(permissions, REQUEST_CAMERA);
                }
                return false;
            }
        }
        return true;
    }

    /** 0 when the item holds a photo file that exists, else -1. */
    public int getResultCode(AdItem item, boolean check) {
        if (item != null && item.getPath() != null && new File(item.getPath()).isFile()) {
            result = item;
            return 0;
        }
        return -1;
    }

    /** Hands the photo's path to the activity as its result and closes it. */
    public void finishWithResult() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_PATH, result == null ? null : result.getPath()));
            activity.finish();
        }
    }

    /** Leaves this fragment: pops it, or closes the activity when it is the last one. */
    public void goNext() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
