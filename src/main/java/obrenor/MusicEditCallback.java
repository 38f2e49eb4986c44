/*
 * Takes the first picked item after the permission request, resolves a file path for it, and opens
 * the music photo editor through the shared MusicPhotoEditActivity.musicPhotoEditor.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.music.MusicPhotoEditActivity;

import java.util.ArrayList;

public final class MusicEditCallback implements AdCallback2<AdItem2> {
    public final Activity activity;

    public MusicEditCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<AdItem2> data) {
        // A null list or a list with no first element ends the method without opening anything.
        AdItem2 item = data == null ? null : CollectionsKt.getOrNull(data, 0);
        if (item == null) return;
        String src = item.getPath();

        // When the item has no path, one is resolved from its URI string through FileUtils.
        if (TextUtils.isEmpty(src)) {
            src = FileUtils.getPath(
                    activity,
                    Uri.parse(item.getUri())
            );
        }

        final MusicPhotoEditActivity.MusicEditor editor = MusicPhotoEditActivity.musicPhotoEditor;
        editor.start(activity, src);
    }

    /**
     * Cancelling does nothing here.
     */
    @Override
    public void onCancel() {
    }
}
