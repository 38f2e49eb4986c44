package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The on-device face engine the face tricks run on: it prepares a photo for the face server
 * (extractText gives what is uploaded, "" when it finds nothing), tells usable photos apart, words
 * a result description, and shows a finished result (process).
 */
public interface FaceModel {
    String extractText(Context context, Bitmap bitmap, boolean highQuality);

    boolean isValidBitmap(Bitmap bitmap);

    String formatText(String text);

    void process(Context context, String resultImage, String sourceImage, ShareParams params, String tag);
}
