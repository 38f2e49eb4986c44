package obrenor;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

/** Loads the image saved under a key and filters a bitmap (blur radius) for the reward pages. */
public interface ImageFilterProvider {
    Bitmap loadImage(Activity activity, String key) throws InterruptedException, ExecutionException;

    Bitmap process(Activity activity, Bitmap bitmap, int radius);
}
