package obrenor;

import android.content.Context;

import bolts.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Downloads a result image into the cache folder and hands the callback, on the UI thread, the
 * list the result page reads: the file twice (shown and saved), or an empty list when the download
 * fails.
 */
public final class ResultImageLoader {
    public static final ResultImageLoader INSTANCE = new ResultImageLoader();

    /** cached: not used by the download; the file is fetched each time. */
    public void load(Context context, String url, boolean cached, Function1 callback) {
        Task.callInBackground(() -> download(context, url)).continueWith(task -> {
            List<String> paths = new ArrayList<>();
            if (task.getResult() != null) {
                paths.add(task.getResult());
                paths.add(task.getResult());
            }
            callback.invoke(paths);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private static String download(Context context, String url) {
        File file = new File(context.getCacheDir(), "result_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
