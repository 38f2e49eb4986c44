/*
 * Packs ten constructor values into one MediaSource, then passes it with a caller-supplied byte
 * array to ImageEncoder.encode to be written.
 */
package obrenor;

import android.net.Uri;

public class ImageOptionsWrapper {
    public MediaSource mediaSource;

    public ImageOptionsWrapper(int i, int i2, int i3, int i4, Uri uri, Uri uri2, MediaKind mediaKind, boolean z, int i5, CropType cropType) {
        this.mediaSource = new MediaSource(i, i2, i3, i4, uri, uri2, mediaKind, z, i5, cropType);
    }

    public void encode(final byte[] dest) {
        ImageEncoder.encode(dest, this.mediaSource);
    }
}
