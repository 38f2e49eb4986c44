/*
 * Holds one media item in public mutable fields with matching getters: content and thumbnail Uris,
 * pixel size, duration, kind, video flag, frame index and a CropType. The two constructors differ
 * only in whether an explicit order is given, and getType turns that order or the video flag into
 * a number.
 */
package obrenor;

import android.net.Uri;

public class MediaSource {
    public Uri uri = null;
    public Uri thumbUri = null;
    public int width;
    public int height;
    public CropType callback;
    /**
     * Stays -1 unless the ten-argument constructor sets it, and getType treats any value not above
     * zero as unset.
     */
    public int order = -1;
    public int durationMs;
    public boolean isVideo = false;
    public MediaKind kind;
    public int frameIndex = -1;

    public MediaSource(int w, int h, int durationMs, Uri uri, Uri thumbUri, MediaKind kind, boolean isVideo, int frameIndex, CropType callback) {

        this.width = w;
        this.height = h;
        this.durationMs = durationMs;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.kind = kind;
        this.isVideo = isVideo;
        this.frameIndex = frameIndex;
        this.callback = callback;
    }

    /**
     * Delegates first so every shared field is assigned, then sets order, which the other
     * constructor leaves at -1.
     */
    public MediaSource(int order, int w, int h, int durationMs, Uri uri, Uri thumbUri, MediaKind kind, boolean isVideo, int frameIndex, CropType callback) {
        this(w, h, durationMs, uri, thumbUri, kind, isVideo, frameIndex, callback);
        this.order = order;
    }

    // An explicit positive value wins; otherwise 2 for video, 1 for anything else
    public int getType() {
        // For example, order 3 returns 3, while order -1 with isVideo true returns 2.
        if (order > 0) {
            return order;
        }
        return isVideo() ? 2 : 1;
    }

    public int getOrder() {
        return order;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public CropType getCallback() {
        return callback;
    }

    public int getWidth() {
        return width;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public MediaKind getKind() {
        return kind;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getHeight() {
        return height;
    }

    public Uri getUri() {
        return uri;
    }
}
