package obrenor;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * One cell of a collage: its area on the canvas in pixels, its picture and how the picture is
 * turned (quarter turns, mirrored left-right, flipped top-bottom).
 */
public class PuzzlePiece {
    public final RectF area = new RectF();
    public Bitmap bitmap;
    public String path;
    public float rotation;
    public boolean mirrored;
    public boolean flipped;

    public PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
