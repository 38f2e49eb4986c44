/*
 * Interface for getting the current image, showing error messages and passing a bitmap back.
 */
package obrenor;

import android.graphics.Bitmap;

public interface ImageCallback {
    Bitmap getCurrentImage();

    void showError(String msg);

    void isValidBitmap(Bitmap bitmap);
}
