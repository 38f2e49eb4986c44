/*
 * Frames a source picture with a border cut from a frame image and draws the result scaled to fit
 * the view. setSourceBitmap clamps the picture against limits that initSizes derives from the
 * screen size. setFrame runs buildTiles on a background thread, which slices the frame image into
 * eight scaled tiles and hands them and the composed canvas size to the UI thread. onDraw then
 * calls composeFrame once all eight tiles are present and no build runs, caches the result in
 * composedBitmap, and reuses it on later draws. The tiles, isBuilding, the canvas size and both
 * rects are shared between the background build and the UI thread.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import bolts.Task;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class FrameBorderView extends View {
    /**
     * Cached composed picture; while it is null, onDraw composes again if a finished build left
     * eight tiles.
     */
    public Bitmap composedBitmap;

    /**
     * Filled by buildTiles in a fixed order that composeFrame relies on: top-left, top-right,
     * bottom-right and bottom-left corners, then the left, top, right and bottom edge tiles.
     * composeFrame empties the list, so it holds eight tiles only between a finished build and the
     * next compose.
     */
    public ArrayList<Bitmap> tiles = new ArrayList<Bitmap>(8);

    public Bitmap sourceBitmap;

    public Frame currentFrame;

    /**
     * Size of the composed bitmap, set on the UI thread only by a build that had a source bitmap.
     */
    public int canvasWidth;

    public int canvasHeight;

    /**
     * True from the moment a build has a frame image until its UI-thread step runs.
     */
    public boolean isBuilding;

    /**
     * Where the composed bitmap lands in the view; each build empties it so onDraw fits it again
     * to the new aspect ratio.
     */
    public final Rect destRect = new Rect();

    /**
     * Always the whole composed bitmap, from (0, 0) to the canvas size.
     */
    public final Rect srcRect = new Rect();

    public final Paint paint = new Paint();

    /**
     * DST_OVER draws new pixels behind those already there, so earlier tiles stay on top where
     * tiles overlap and the source drawn last ends up beneath the border.
     */
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

    /**
     * These four limits stay 0 when initSizes gets no screen size.
     */
    public int minWidth;

    public int minHeight;

    public int maxWidth;

    public int maxHeight;

    /**
     * initSizes runs here so the limits exist before the first setSourceBitmap.
     */
    public FrameBorderView(Context context, AttributeSet set) {
        super(context, set);
        this.initSizes();
    }

    /**
     * Hides the view and recycles the cached picture; the tiles are left as they are.
     */
    public final void clear() {
        this.setVisibility(View.GONE);
        if (this.composedBitmap != null) {
            this.composedBitmap.recycle();
        }

        this.composedBitmap = null;
        this.currentFrame = null;
    }

    /**
     * Only the first matching branch applies, and each keeps the aspect ratio with integer math.
     * With maxWidth 2160, a 4320x3000 bitmap becomes 2160 by 2160*3000/4320 = 1500. Upscaling
     * happens only when both sides are under the minimums. The same instance is ignored. Only the
     * cache is reset here, so the new source appears framed after a later build.
     */
    public final void setSourceBitmap(Bitmap bitmap) {
        if (!Intrinsics.areEqual(this.sourceBitmap, bitmap)) {
            if (bitmap.getWidth() > this.maxWidth) {
                bitmap = Bitmap.createScaledBitmap(bitmap, this.maxWidth,
                        this.maxWidth * bitmap.getHeight() / bitmap.getWidth(), false);
            } else if (bitmap.getHeight() > this.maxHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        this.maxHeight * bitmap.getWidth() / bitmap.getHeight(),
                        this.maxHeight, false);
            } else if (bitmap.getWidth() < this.minWidth && bitmap.getHeight() < this.minHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, this.minWidth,
                        this.minWidth * bitmap.getHeight() / bitmap.getWidth(), false);
            }

            this.sourceBitmap = bitmap;
            this.composedBitmap = null;
        }

    }

    /**
     * currentFrame is set before the build starts, so the UI-thread step can tell whether its
     * frame is still the current one.
     */
    public final void setFrame(Frame frame) {

        if (Intrinsics.areEqual(this.currentFrame, frame)) {
            return;
        }

        this.composedBitmap = null;
        this.currentFrame = frame;


        // A frame of type 1500000 hides the view and starts no build.
        if (frame.getType() == 1500000) {
            this.setVisibility(View.GONE);
        } else {
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }
            Task.callInBackground(() -> buildTiles(frame, this));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cached path needs both rects set; composeFrame leaves the cache non-null, so later
        // draws take this branch.
        if (this.composedBitmap != null && !this.destRect.isEmpty() && !this.srcRect.isEmpty()) {

            if (this.composedBitmap != null) {
                canvas.drawBitmap(this.composedBitmap, this.srcRect, this.destRect, null);
            }
        } else if (this.tiles.size() == 8 && !this.isBuilding) {

            // Reached only when eight tiles from a finished build wait; destRect is recomputed
            // just after a build emptied it.
            if (this.destRect.isEmpty()) {
                float heightPerWidth = (float) this.canvasHeight * 1.0F / this.canvasWidth;
                int currentHeight = this.getBottom() - this.getTop();
                int currentWidth = this.getRight() - this.getLeft();

                // Fit the composed frame into the view while keeping its aspect ratio, in the
                // view's own coordinates (the canvas onDraw gets).
                if (1.0F * (float) currentHeight / currentWidth <= heightPerWidth) {
                    // Taller canvas: e.g., view 1000x1000 and canvas 600x800 give heightPerWidth
                    // 1.333, leftRight = (1000 - 750) / 2 = 125, rect 125,0,875,1000.
                    int leftRight = (int) (((float) currentWidth - (float) currentHeight / heightPerWidth) / 2);
                    this.destRect.set(leftRight, 0, currentWidth - leftRight, currentHeight);
                } else {
                    // Wider canvas: e.g., view 1000x2000 with the same canvas gives topBottom =
                    // (2000 - 1333.3) / 2 = 333, rect 0,333,1000,1667.
                    int topBottom = (int) (((float) currentHeight - (float) currentWidth * heightPerWidth) / 2);
                    this.destRect.set(0, topBottom, currentWidth, currentHeight - topBottom);
                }
            }

            // composeFrame consumes the tiles, so this branch runs once per build.
            this.composeFrame();
            if (this.composedBitmap != null) {
                canvas.drawBitmap(this.composedBitmap, this.srcRect, this.destRect, null);
            }
        }

    }

    // Draws the corner tiles, repeats the edge tiles along the borders, puts the source bitmap inside and frees the tiles
    public final void composeFrame() {

        // The size comes from the last build that had a source bitmap.
        this.composedBitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.composedBitmap);
        float right = (float) this.canvasWidth;
        float bottom = (float) this.canvasHeight;

        // Tile 0 is drawn with plain blending; every later draw uses DST_OVER and so goes beneath
        // what is already there.
        canvas.drawBitmap(this.tiles.get(0), 0.0F, 0.0F, null);
        this.paint.setXfermode(this.xfermode);

        canvas.drawBitmap(this.tiles.get(1), right - this.tiles.get(1).getWidth(), 0.0F, this.paint);
        canvas.drawBitmap(this.tiles.get(3), 0.0F, bottom - this.tiles.get(3).getHeight(), this.paint);
        canvas.drawBitmap(this.tiles.get(2), right - this.tiles.get(2).getWidth(), bottom - this.tiles.get(2).getHeight(), this.paint);

        // Repeats fill the gap between the top corners, rounded up. E.g., canvas width 1000,
        // corners 100 and 100, edge width 96: 800 / 96 = 8.33, giving 9 tiles, the last passing
        // under the right corner. The bottom row uses this same count and starts after tile 3.
        Iterator iterator = RangesKt.until(0, (int) (float) Math.ceil((canvasWidth - this.tiles.get(0).getWidth()
                - tiles.get(1).getWidth()) * 1.0F / this.tiles.get(5).getWidth())).iterator();

        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            canvas.drawBitmap(this.tiles.get(5), this.tiles.get(0).getWidth()
                    + this.tiles.get(5).getWidth() * index * 1.0F, 0.0F, this.paint);
            canvas.drawBitmap(this.tiles.get(7), this.tiles.get(3).getWidth() + index * this.tiles.get(7).getWidth()
                    * 1.0F, bottom - this.tiles.get(7).getHeight(), this.paint);
        }

        // Same for the sides, counted by tile 4's height; the left column starts below tile 0 and
        // the right column below tile 1.
        iterator = RangesKt.until(0, (int) (float) Math.ceil((double) (1.0F * (float) (canvasHeight
                - this.tiles.get(0).getHeight() - tiles.get(3).getHeight()) / this.tiles.get(4).getHeight()))).iterator();

        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            canvas.drawBitmap(this.tiles.get(4), 0.0F, this.tiles.get(0).getHeight() + this.tiles.get(4).getHeight()
                    * index * 1.0F, this.paint);
            canvas.drawBitmap(this.tiles.get(6), right - this.tiles.get(6).getWidth(), this.tiles.get(1).getHeight()
                    + (index * this.tiles.get(6).getHeight() * 1.0F), this.paint);
        }

        if (this.sourceBitmap != null) {
            // Offset by the left edge width and top edge height; drawn with DST_OVER, it sits
            // under the border.
            canvas.drawBitmap(this.sourceBitmap, this.tiles.get(4).getWidth() * 1.0F, this.tiles.get(5).getHeight() * 1.0F, this.paint);
        }

        // Recycling and clearing the tiles stops onDraw from composing again until a new build
        // supplies tiles.
        Iterator iterator1 = this.tiles.iterator();

        while (iterator1.hasNext()) {
            Bitmap tile = (Bitmap) iterator1.next();
            tile.recycle();
        }

        this.tiles.clear();
    }

    /**
     * E.g., a 1080x1920 screen gives maxima 2160x3840 and minima 360x640.
     */
    public final void initSizes() {
        Point point = ActivityHelper.getScreenSize(this.getContext());
        if (point != null) {
            this.maxWidth = point.x * 2;
            this.maxHeight = point.y * 2;
            this.minWidth = point.x * 1 / 3;
            this.minHeight = point.y * 1 / 3;
        }
    }

    /**
     * Dropping the frame makes a pending build discard its result and lets the same frame be set
     * again.
     */
    public final Bitmap takeBitmap() {
        this.setVisibility(View.GONE);
        this.currentFrame = (Frame) null;
        return this.composedBitmap;
    }

    // Cuts the frame image into eight scaled tiles fitted to the source bitmap
    public static final Unit buildTiles(Frame frame, FrameBorderView view) {
        // An in-memory frame image is used first, then a decode from the frame's path; if both
        // fail the view is untouched.
        Bitmap frameBitmap = frame.getBitmap();
        if (frameBitmap == null) {
            frameBitmap = BitmapFactory.decodeFile(frame.getPath());
        }

        if (frameBitmap == null) {
            return Unit.INSTANCE;
        }

        // This is set only once a frame bitmap exists, so a failed decode leaves isBuilding and
        // the tiles as they were. While set, onDraw does not compose.
        view.isBuilding = true;

        // Without a source, scale stays 1 and -1 sizes tell the UI step to keep the old canvas
        // size.
        float scale = 1.0F;
        int canvasWidth = -1;
        int canvasHeight = -1;
        if (view.sourceBitmap != null) {
            int minSize = Math.min(view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight());
            // The frame image's width is scaled to the source's shorter side. E.g., source
            // 1200x800 and frame image 400 wide give scale 2; border sizes 30,40,30,40 then give a
            // 1320x960 canvas.
            scale = 1.0F * (float) minSize / frameBitmap.getWidth();
            canvasWidth = (int) ((float) view.sourceBitmap.getWidth() + (float) frame.getBorderSizes()[0] * scale
                    + frame.getBorderSizes()[2] * scale);
            canvasHeight = (int) ((float) view.sourceBitmap.getHeight() + (float) frame.getBorderSizes()[1] * scale
                    + frame.getBorderSizes()[3] * scale);
        }
        final ArrayList<Bitmap> built = new ArrayList<Bitmap>(8);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Each call copies an (x, y, width, height) rectangle of the frame image, scaled by the
        // matrix, so the frame's size arrays must describe rectangles inside the image.
        built.add(Bitmap.createBitmap(frameBitmap, 0, 0, frame.getCornerSizes()[1], frame.getCornerSizes()[0], matrix, false));

        built.add(Bitmap.createBitmap(frameBitmap, frame.getInsets()[1] + frame.getCornerSizes()[1], 0,
                frameBitmap.getWidth() - frame.getCornerSizes()[1] - frame.getInsets()[1], frame.getCornerSizes()[2], matrix, false));
        built.add(Bitmap.createBitmap(frameBitmap, frame.getInsets()[3] + frame.getCornerSizes()[3], frame.getInsets()[2] + frame.getCornerSizes()[2],
                frameBitmap.getWidth() - frame.getCornerSizes()[3] - frame.getInsets()[3],
                frameBitmap.getHeight() - frame.getCornerSizes()[2] - frame.getInsets()[2], matrix, false));
        built.add(Bitmap.createBitmap(frameBitmap, 0, frame.getInsets()[0] + frame.getCornerSizes()[0],
                frame.getCornerSizes()[3], frameBitmap.getHeight() - frame.getCornerSizes()[0] - frame.getInsets()[0], matrix, false));

        built.add(Bitmap.createBitmap(frameBitmap, 0, frame.getCornerSizes()[0],
                frame.getBorderSizes()[0], frame.getInsets()[0], matrix, false));

        built.add(Bitmap.createBitmap(frameBitmap, frame.getCornerSizes()[1], 0,
                frame.getInsets()[1], frame.getBorderSizes()[1], matrix, false));

        built.add(Bitmap.createBitmap(frameBitmap, frameBitmap.getWidth() - frame.getBorderSizes()[2]
                , frame.getCornerSizes()[2], frame.getBorderSizes()[2], frame.getInsets()[2], matrix, false));

        built.add(Bitmap.createBitmap(frameBitmap, frame.getCornerSizes()[3]
                , frameBitmap.getHeight() - frame.getBorderSizes()[3], frame.getInsets()[3], frame.getBorderSizes()[3], matrix, false));

        // The image is released and detached from the frame, so a later build of this frame
        // decodes from its path again.
        frameBitmap.recycle();
        frame.setBitmap(null);
        final int builtWidth = canvasWidth;
        final int builtHeight = canvasHeight;
        // This runs on a background thread, so the results are handed to the UI thread, and only
        // the build of the current frame is used.
        Task.UI_THREAD_EXECUTOR.execute(() -> {
            if (Intrinsics.areEqual(view.currentFrame, frame)) {
                // Tiles are replaced even when no new size came, and destRect is emptied so onDraw
                // refits.
                if (builtWidth >= 0) {
                    view.canvasWidth = builtWidth;
                    view.canvasHeight = builtHeight;
                    view.srcRect.set(0, 0, builtWidth, builtHeight);
                    view.destRect.setEmpty();
                }
                view.tiles.clear();
                view.tiles.addAll(built);
            }
            // Cleared even when the result is dropped; invalidate triggers the onDraw that
            // composes.
            view.isBuilding = false;
            view.invalidate();
        });

        // The Unit value is what the background task yields as its result.
        return Unit.INSTANCE;
    }
}
