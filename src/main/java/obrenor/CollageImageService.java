package obrenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.photo.edit.free.edit.SnapEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The collage screens' image service: picks a device photo, writes collage pictures (the saved
 * picture into the app's pictures folder, announced to the media scanner; its thumbnail and the
 * picture handed to the editor into the cache) and opens the next screen with them.
 */
public class CollageImageService implements ImageService {
    private static final int THUMBNAIL_SIZE = 300;

    @Override
    public void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String saveEditBitmap(Bitmap bitmap) {
        Context context = AppContextHolder.getContext();
        return write(bitmap, new File(context.getCacheDir(), "collage/edit_" + System.currentTimeMillis() + ".jpg"));
    }

    @Override
    public String saveBitmap(Bitmap bitmap) {
        Context context = AppContextHolder.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String path = write(bitmap, new File(dir != null ? dir : context.getFilesDir(), "collage/collage_" + System.currentTimeMillis() + ".jpg"));
        if (path != null) {
            new MediaFileScanner(context, path);
        }
        return path;
    }

    @Override
    public String saveThumbnail(Bitmap bitmap) {
        Context context = AppContextHolder.getContext();
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        return write(thumbnail, new File(context.getCacheDir(), "collage/thumb_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Opens the picture in the app's photo editor (no result is awaited). */
    @Override
    public void openEditor(Activity activity, String layoutId, int pieceSize, String path, String source) {
        SnapEditActivity.start(activity, path, source, -1);
    }

    /** Opens the saved-result page with the picture, its thumbnail, the layout and the count. */
    @Override
    public void saveLayout(Activity activity, String layoutId, int pieceSize, String imagePath, String thumbnailPath, String source) {
        Intent intent = new Intent(activity, SavePreviewActivity.class);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("no_market_original_bitmap_cache_file_path", thumbnailPath);
        intent.putExtra("puzzle_type", layoutId);
        intent.putExtra("picture_count", pieceSize);
        activity.startActivity(intent);
    }

    private static String write(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
