package obrenor

import android.app.Activity
import android.graphics.Bitmap

/** Picks, saves and hands on collage pictures. The save methods give the file path, or null. */
interface ImageService {
    fun pickImage(activity: Activity, requestCode: Int)

    fun saveEditBitmap(bitmap: Bitmap): String?

    fun saveBitmap(bitmap: Bitmap): String?

    fun saveThumbnail(bitmap: Bitmap): String?

    fun openEditor(activity: Activity, layoutId: String, pieceSize: Int, path: String, source: String)

    fun saveLayout(activity: Activity, layoutId: String, pieceSize: Int, imagePath: String, thumbnailPath: String?, source: String)
}
