/*
 * Contract for decoding bytes into a Bitmap, with readiness and okio streams.
 */
package obrenor;

import okio.Source;

import android.graphics.Bitmap;

public interface BitmapDecoder {

    boolean isReady();

    Source getSource();

    Source getTarget();

    Bitmap decodeBitmap(byte[] data);
}
