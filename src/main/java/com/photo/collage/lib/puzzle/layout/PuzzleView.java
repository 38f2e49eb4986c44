package com.photo.collage.lib.puzzle.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import obrenor.PuzzleLayout;
import obrenor.PuzzlePiece;

/**
 * The collage canvas: a square in the middle of the view, filled with the background colour or
 * picture, inside which each piece of the layout shows its picture centre-cropped into its area.
 * canvasScale is the outer border in pixels, piecePadding the gap between pieces and pieceRadian
 * the corner radius. A tap picks the piece under it (the handling piece), which rotate, setMirror,
 * flip and replace act on.
 */
public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);

        void onNothingSelected();
    }

    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private PuzzleLayout puzzleLayout;
    private OnPieceSelectedListener onPieceSelectedListener;
    private int handlingPosition = -1;
    private float piecePadding;
    private float pieceRadian;
    private float canvasScale;
    private int backgroundNewColor = Color.WHITE;
    private Bitmap backgroundNewBitmap;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int animateDuration;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2f);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(0xFF2F9BFF);
        selectPaint.setStrokeWidth(4f);
    }

    /** Sets the layout; the pieces are cleared and filled again through addPieceBitmap or setPieceBitmaps. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.puzzleLayout = layout;
        pieces.clear();
        handlingPosition = -1;
        invalidate();
    }

    /** Adds a picture to the next empty piece; beyond the layout's piece count it is dropped. */
    public void addPieceBitmap(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getPieceCount()) {
            return;
        }
        pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void setPieceBitmaps(List<Bitmap> bitmaps) {
        pieces.clear();
        handlingPosition = -1;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                addPieceBitmap(bitmap);
            }
        }
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    /** Makes the piece at position the handling piece and tells the listener. */
    public void setSelected(int position) {
        if (position < 0 || position >= pieces.size()) {
            return;
        }
        handlingPosition = position;
        if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(pieces.get(position), position);
        }
        invalidate();
    }

    /** The handling piece's position, or null when no piece is picked. */
    public Integer getHandlingPiecePosition() {
        return handlingPosition >= 0 && handlingPosition < pieces.size() ? handlingPosition : null;
    }

    private PuzzlePiece handlingPiece() {
        Integer position = getHandlingPiecePosition();
        return position == null ? null : pieces.get(position);
    }

    /** Puts a new picture in the handling piece; its turns are kept. */
    public void replace(Bitmap bitmap, String path) {
        PuzzlePiece piece = handlingPiece();
        if (piece != null) {
            piece.bitmap = bitmap;
            piece.path = path;
            invalidate();
        }
    }

    public void rotate(float degrees) {
        PuzzlePiece piece = handlingPiece();
        if (piece != null) {
            piece.rotation = (piece.rotation + degrees) % 360f;
            invalidate();
        }
    }

    /** Mirrors the handling piece's picture left to right. */
    public void setMirror() {
        PuzzlePiece piece = handlingPiece();
        if (piece != null) {
            piece.mirrored = !piece.mirrored;
            invalidate();
        }
    }

    /** Flips the handling piece's picture top to bottom. */
    public void flip() {
        PuzzlePiece piece = handlingPiece();
        if (piece != null) {
            piece.flipped = !piece.flipped;
            invalidate();
        }
    }

    public void setPiecePadding(float padding) {
        this.piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        this.pieceRadian = radian;
        invalidate();
    }

    public void setCanvasScale(float scale) {
        this.canvasScale = scale;
        invalidate();
    }

    public float getCanvasScale() {
        return canvasScale;
    }

    public void setBackgroundNewColor(int color) {
        this.backgroundNewColor = color;
        invalidate();
    }

    public int getBackgroundNewColor() {
        return backgroundNewColor;
    }

    /** A picture behind the pieces; null falls back to the background colour. */
    public void setBackgroundNewBitmap(Bitmap bitmap) {
        this.backgroundNewBitmap = bitmap;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        this.touchEnable = enable;
    }

    public void setNeedDrawLine(boolean need) {
        this.needDrawLine = need;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean need) {
        this.needDrawOuterLine = need;
        invalidate();
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    /** The side of the square canvas. */
    public int getPuzzleSize() {
        return Math.min(getWidth(), getHeight());
    }

    private float offsetX() {
        return (getWidth() - getPuzzleSize()) / 2f;
    }

    private float offsetY() {
        return (getHeight() - getPuzzleSize()) / 2f;
    }

    /** Places each piece's area for a canvas of the given side. */
    private void layoutPieces(int size) {
        float inner = size - 2 * canvasScale;
        for (int i = 0; i < pieces.size(); i++) {
            RectF fraction = puzzleLayout.getArea(i);
            float half = piecePadding / 2f;
            pieces.get(i).area.set(canvasScale + fraction.left * inner + half,
                    canvasScale + fraction.top * inner + half,
                    canvasScale + fraction.right * inner - half,
                    canvasScale + fraction.bottom * inner - half);
        }
    }

    /** Draws the collage alone (no selection mark) into a square canvas of the given side. */
    public void drawPuzzle(Canvas canvas, int size) {
        RectF bounds = new RectF(0, 0, size, size);
        if (backgroundNewBitmap != null) {
            canvas.drawBitmap(backgroundNewBitmap, cropMatrix(backgroundNewBitmap, bounds, 0, false, false), bitmapPaint);
        } else {
            backgroundPaint.setColor(backgroundNewColor);
            canvas.drawRect(bounds, backgroundPaint);
        }
        if (puzzleLayout == null) {
            return;
        }
        layoutPieces(size);
        for (PuzzlePiece piece : pieces) {
            if (piece.bitmap != null && piece.area.width() > 0 && piece.area.height() > 0) {
                canvas.save();
                Path clip = new Path();
                clip.addRoundRect(piece.area, pieceRadian, pieceRadian, Path.Direction.CW);
                canvas.clipPath(clip);
                canvas.drawBitmap(piece.bitmap, cropMatrix(piece.bitmap, piece.area, piece.rotation, piece.mirrored, piece.flipped), bitmapPaint);
                canvas.restore();
            }
            if (needDrawLine) {
                canvas.drawRoundRect(piece.area, pieceRadian, pieceRadian, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(bounds, linePaint);
        }
    }

    /** Centre-crops the bitmap, turned and mirrored as asked, into the target rectangle. */
    private static Matrix cropMatrix(Bitmap bitmap, RectF target, float rotation, boolean mirrored, boolean flipped) {
        boolean sideways = Math.round(rotation / 90f) % 2 != 0;
        float w = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float h = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.max(target.width() / w, target.height() / h);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(mirrored ? -1f : 1f, flipped ? -1f : 1f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(target.centerX(), target.centerY());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getPuzzleSize();
        if (size <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX(), offsetY());
        drawPuzzle(canvas, size);
        PuzzlePiece piece = handlingPiece();
        if (piece != null && touchEnable) {
            canvas.drawRoundRect(piece.area, pieceRadian, pieceRadian, selectPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            layoutPieces(getPuzzleSize());
            float x = event.getX() - offsetX();
            float y = event.getY() - offsetY();
            for (int i = 0; i < pieces.size(); i++) {
                if (pieces.get(i).area.contains(x, y)) {
                    setSelected(i);
                    return true;
                }
            }
            handlingPosition = -1;
            if (onPieceSelectedListener != null) {
                onPieceSelectedListener.onNothingSelected();
            }
            invalidate();
        }
        return true;
    }
}
