/*
 * Checks BlurHelper's image downscaling with real JPEGs written to a temporary folder. jpeg()
 * writes a blank bitmap of the given size, and width() reads back only the decoded bounds, so
 * results are measured without loading any pixels. The asserts pin power-of-two sample sizes, the
 * _c thumbnail path beside the source, small uploads returned unchanged, and scaleBitmap keeping
 * the aspect ratio.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap.compress and BitmapFactory work on real encoded files, and the
 * width checks depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePrepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String jpeg(String name, int w, int h) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static int width(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating the bitmap, and
        // decodeFile then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth;
    }

    @Test
    public void uploadsAreSampledDownNextToTheSource() throws Exception {
        String large = jpeg("large.jpg", 2500, 100);
        // The 2500 px photo comes back 1250 px wide, so it is sampled by 2 and saved as
        // large_c.jpg next to the source.
        String upload = BlurHelper.instance.compressForUpload(large);
        assertEquals(new File(folder.getRoot(), "large_c.jpg").getPath(), upload);
        assertEquals(1250, width(upload));
        // compressImage also samples a 1500 px photo by 2, giving 750.
        assertEquals(750, width(BlurHelper.instance.compressImage(jpeg("photo.jpg", 1500, 100))));
        // Two photos in a folder whose name holds a dot get a thumbnail each.
        folder.newFolder("app.data");
        assertNotEquals(BlurHelper.instance.compressImage(jpeg("app.data/one.jpg", 1400, 1400)),
                BlurHelper.instance.compressImage(jpeg("app.data/two.jpg", 1400, 1400)));
        // Small photos go up as they are.
        String small = jpeg("small.jpg", 300, 100);
        // For a 300 px photo, compressForUpload returns the source path itself rather than a _c
        // path.
        assertEquals(small, BlurHelper.instance.compressForUpload(small));

        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        // 3000x1500 becomes 2000x1000: both sides shrink by the same 2/3, keeping the 2:1 ratio.
        Bitmap scaled = BlurHelper.instance.scaleBitmap(Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888));
        assertEquals(2000, scaled.getWidth());
        assertEquals(1000, scaled.getHeight());
    }

    @Test
    public void sampleSizesArePowersOfTwoAndPathsWithoutADotKeepTheirName() {
        // Both helpers return powers of two: 4 for widths of 3000 and 7000, and 256 for 300000,
        // each against a target of 10.
        assertEquals(4, BlurHelper.instance.calcSampleSize(3000, 10));
        assertEquals(4, BlurHelper.instance.calcSampleSizeLarge(7000, 10));
        assertEquals(256, BlurHelper.instance.calcSampleSizeLarge(300000, 10));
        // With no dot in the name, _c.jpg is appended to the whole path.
        assertEquals("/data/photo_c.jpg", BlurHelper.instance.getThumbnailPath("/data/photo"));
    }
}
