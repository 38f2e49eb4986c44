package obrenor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Saves a result with and without its watermark, and asks before leaving an unsaved result. */
public final class WatermarkHelper {
    public static final WatermarkHelper INSTANCE = new WatermarkHelper();
    public static final WatermarkHelper instance = INSTANCE;

    private WatermarkHelper() {
    }

    /**
     * On leaving a result: once saved, leaves at once; else asks whether to save first (save runs
     * onSave, leave runs onExit). Returns true: the back press is taken.
     */
    public boolean showInterstitial(Activity host, FragmentManager fragmentManager, boolean startSelected,
                                    boolean saved, Runnable onExit, View.OnClickListener onSave) {
        if (host == null || host.isFinishing()) {
            return false;
        }
        if (saved) {
            onExit.run();
            return true;
        }
        new AlertDialog.Builder(host)
                .setMessage(com.oneandroid.cuthorcts.R.string.face_save_before_exit)
                .setPositiveButton(com.oneandroid.cuthorcts.R.string.face_save, (d, w) -> onSave.onClick(null))
                .setNegativeButton(com.oneandroid.cuthorcts.R.string.face_exit, (d, w) -> onExit.run())
                .show();
        return true;
    }

    /** Saves origin, then origin with waterMark drawn at its bottom right: [origin path, marked path], or empty on failure. */
    public List<String> addWatermarks(Context context, Bitmap origin, Bitmap waterMark) {
        List<String> paths = new ArrayList<>();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return paths;
        }
        long now = System.currentTimeMillis();
        File originFile = new File(dir, "result_" + now + ".jpg");
        if (!save(origin, originFile)) {
            return paths;
        }
        paths.add(originFile.getAbsolutePath());
        Bitmap marked = origin.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(marked).drawBitmap(waterMark, marked.getWidth() - waterMark.getWidth(), marked.getHeight() - waterMark.getHeight(), null);
        File markedFile = new File(dir, "result_" + now + "_wm.jpg");
        if (save(marked, markedFile)) {
            paths.add(markedFile.getAbsolutePath());
        }
        return paths;
    }

    public List<String> merge(Activity activity, Bitmap origin, Bitmap waterMark) {
        return addWatermarks(activity, origin, waterMark);
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
