/*
 * Cuts a detected face out of a bitmap by scaling the face box from the face server's image width
 * to the bitmap's actual width.
 */
package obrenor;

import android.graphics.Bitmap;

public final class FaceCropper {

    /** The face's box cut from the bitmap (box coordinates refer to the face's image width); null when empty. */
    public static Bitmap cropFace(Bitmap bitmap, FaceInfo face) {
        if (bitmap == null || face == null || face.getImageWidth() <= 0) {
            return null;
        }
        // The width ratio scales both axes; e.g. bitmap width 1080 and image width 540 give 2, so
        // box (10, 20)-(110, 220) becomes (20, 40)-(220, 440).
        float scale = (float) bitmap.getWidth() / face.getImageWidth();
        FaceRect box = face.getBounds();
        // Taking min and max lets the corners arrive in either order, and clamping keeps the cut
        // inside the bitmap.
        int left = Math.max(0, (int) (Math.min(box.getLeft(), box.getRight()) * scale));
        int top = Math.max(0, (int) (Math.min(box.getTop(), box.getBottom()) * scale));
        int right = Math.min(bitmap.getWidth(), (int) (Math.max(box.getLeft(), box.getRight()) * scale));
        int bottom = Math.min(bitmap.getHeight(), (int) (Math.max(box.getTop(), box.getBottom()) * scale));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
