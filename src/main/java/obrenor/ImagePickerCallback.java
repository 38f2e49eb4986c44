/*
 * Single-method callback that receives a fragment, input and output URIs, a list of strings and a
 * request code.
 */
package obrenor;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface ImagePickerCallback {
  void onPick(Fragment fragment, Uri inputUri, Uri outputUri, ArrayList<String> items, int requestCode);
}
