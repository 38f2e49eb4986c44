package obrenor;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The reward pages' image filter, held by PreferenceStore: the picture saved under a key, read as
 * the watermark screens read it, and its blur (BlurAlgorithm).
 */
public final class ImageFilterProviderImpl implements ImageFilterProvider {
    @Override
    public Bitmap loadImage(Activity activity, String key) throws InterruptedException, ExecutionException {
        Future<ImageResult> future = ImageLoaderProvider.getInstance().load(key);
        ImageResult result = future == null ? null : future.get();
        byte[] data = result == null ? null : result.getData();
        BitmapDecoder decoder = result == null ? null : result.getDecoder();
        if (decoder != null && decoder.isReady()) {
            return decoder.decodeBitmap(data);
        }
        return data == null ? null : ExifUtils.decodeWithExif(data, ActivityHelper.getWidth(activity), ActivityHelper.getHeight(activity), true);
    }

    @Override
    public Bitmap process(Activity activity, Bitmap bitmap, int radius) {
        return BlurAlgorithm.blur(activity, bitmap, radius);
    }
}
