/*
 * Converts the dp radius to pixels once, at construction. Glide gets that same pixel radius for
 * transforming, comparing and disk cache keys, so two instances with equal pixel radius are
 * treated as the same transformation.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that rounds a picture's corners by a radius given in dp. */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final byte[] ID = "obrenor.RoundedCornersTransform".getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // For example, 8 dp at density 2.75 is 22 px after rounding.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedCornersTransform && ((RoundedCornersTransform) other).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes the class name with the radius so that equal instances, which equals compares by
        // radius only, get equal hash codes.
        return 31 * RoundedCornersTransform.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius goes in as four big-endian bytes after the class id, so a different radius
        // gives a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
