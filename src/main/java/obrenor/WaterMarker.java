package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Saves a result twice, without and with its watermark. */
public final class WaterMarker {
    public static final WaterMarker instance = new WaterMarker();

    /** The paths of the clean and the watermarked image, in that order (JPEGs in the cache folder). */
    public List<String> addWaterMark(Context context, Bitmap clean, Bitmap watermarked) throws IOException {
        List<String> paths = new ArrayList<>();
        long now = System.currentTimeMillis();
        paths.add(save(new File(context.getCacheDir(), "result_" + now + ".jpg"), clean));
        paths.add(save(new File(context.getCacheDir(), "result_" + now + "_wm.jpg"), watermarked));
        return paths;
    }

    private static String save(File file, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
