/*
 * Loads bitmaps in two ways. loadBitmap synchronously reads a zlib-compressed file under the
 * resolver's directory and inflates it while decoding. load decodes an uncompressed file on a
 * background task and delivers the result on the UI thread. xorTransform is a standalone helper
 * that XORs each character with an int key.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bolts.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.zip.InflaterInputStream;

public class BitmapLoader {

    public static Bitmap loadBitmap(Context cxt, String path, BitmapFactory.Options options){
        FileInputStream fis;
        Bitmap bitmap=null;
        try {

            // requireNonNull throws NullPointerException, not IOException, when the resolver has
            // no directory, so that case propagates to the caller.
            fis = new FileInputStream(new File(Objects.requireNonNull(AssetResolver.INSTANCE.getDir()), path));
            // decodeStream returns null when the inflated data is not a decodable image.
            bitmap  = BitmapFactory.decodeStream(new InflaterInputStream(fis),null,options);
        } catch (IOException e) {
            e.printStackTrace();
            // Only opening the file can throw here, so fis is unassigned and the method returns
            // null before the close step.
            return bitmap;
        }
        try {
            // A close failure is only logged, and the bitmap already decoded is still returned.
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** Decodes the image file at path off the main thread and hands it (or null) to callback there. */
    public static void load(Context context, String path, Consumer<Bitmap> callback) {
        Task.callInBackground(() -> BitmapFactory.decodeFile(path))
                .continueWith(task -> {
                    // If the background task faulted, getResult yields null and the callback still
                    // runs on the UI thread.
                    callback.accept(task.getResult());
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
    }

    public static String xorTransform(String value, int key) {
        char[] arr = value.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            // The int key is truncated to 16 bits by the char cast, and applying the same key
            // twice restores the input; for example 'A' (65) with key 1 gives '@' (64) and back.
            arr[i] = (char) (arr[i] ^ key);
        }
        return String.valueOf(arr);
    }
}
