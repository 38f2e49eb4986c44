/*
 * Takes the first picked item, resolves its file path from the item's path or, when that is empty,
 * from its URI, and starts SnapEditActivity with the stored source and request code.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.photo.edit.free.edit.SnapEditActivity;

import java.util.ArrayList;

public final class SnapEditCallback implements AdCallback2<AdItem2> {
    public final Activity activity;
    public final String source;
    /**
     * The result code from launchEditor, passed unchanged to SnapEditActivity.start.
     */
    public final int requestCode;

    public SnapEditCallback(Activity activity, String source, int requestCode) {
        this.activity = activity;
        this.source = source;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(ArrayList<AdItem2> data) {
        // A null list or a list with no first element returns early and opens nothing.
        AdItem2 item = data == null ? null : CollectionsKt.getOrNull(data, 0);
        if (item == null) return;
        String src = item.getPath();

        if (TextUtils.isEmpty(src)) {
            src = FileUtils.getPath(
                    activity,
                    Uri.parse(item.getUri())
            );
        }

        // The same activity and request code are passed on, so the editor's result comes back to
        // the launching activity.
        SnapEditActivity.start(activity, src, source, requestCode);
    }

    @Override
    public void onCancel() {
    }
}
