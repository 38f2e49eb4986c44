package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the on-device face engine, which can't be had here. extractText writes the photo
 * as the JPEG to upload and gives its path; process keeps the finished result it was handed (the
 * engine's own result screen is not rebuilt) and logs it.
 */
public final class StandInFaceModel implements FaceModel {
    public static volatile String lastResultImage;
    public static volatile String lastSourceImage;
    public static volatile ShareParams lastParams;

    @Override
    public String extractText(Context context, Bitmap bitmap, boolean highQuality) {
        File file = new File(context.getCacheDir(), "face_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, highQuality ? 100 : 90, out);
            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    @Override
    public String formatText(String text) {
        return text;
    }

    @Override
    public void process(Context context, String resultImage, String sourceImage, ShareParams params, String tag) {
        lastResultImage = resultImage;
        lastSourceImage = sourceImage;
        lastParams = params;
        Log.i("FaceModel", "result " + resultImage + " for " + tag);
    }
}
