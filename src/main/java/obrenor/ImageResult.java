package obrenor;

/** A loaded picture: its bytes and, when its source has one, the decoder for them. */
public final class ImageResult {
    private final byte[] data;
    private final BitmapDecoder decoder;

    public ImageResult(byte[] data, BitmapDecoder decoder) {
        this.data = data;
        this.decoder = decoder;
    }

    public byte[] getData() {
        return data;
    }

    public BitmapDecoder getDecoder() {
        return decoder;
    }
}
