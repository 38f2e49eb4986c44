/*
 * Custom view that keeps the editor's layers, background bitmap, mask and element, and invalidates
 * itself whenever one of them changes. onDraw paints the bitmap at the origin, then the mask, then
 * each visible layer in list order, so later layers cover earlier ones. The preview methods write
 * a new FilterData onto a layer's info before redrawing. The effect sticker is the last group of
 * type 6 in the list.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The cutout editor's canvas: the background mask, then the layers in order, each through its own
 * matrix.
 */
public class EditorView extends View {
    public final List<Layer> layers = new ArrayList<>();
    public final StickerLayout stickerLayout = new StickerLayout();
    /**
     * Drawn above the background bitmap and below every layer, and skipped while hidden.
     */
    public Layer backgroundLayerMask;
    public Layer selectedLayer;
    /**
     * Any non-zero value counts as an edit in progress for isEditing.
     */
    public int drawMode;
    public Bitmap backgroundBitmap;
    /**
     * Stands in for the background in findLayer; it has no layerId until prepareBackground gives
     * it one.
     */
    public LayerElement backgroundLayerElement = new LayerElement();

    public EditorView(Context context) {
        this(context, null);
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorView addLayer(Layer layer) {
        layers.add(layer);
        // A newly added layer becomes the selected one and draws above the rest.
        selectedLayer = layer;
        invalidate();
        return this;
    }

    public List<Layer> getLayersList() {
        return layers;
    }

    public Layer getBackgroundLayerMask() {
        return backgroundLayerMask;
    }

    public void setBackgroundLayerMask(BackgroundMask mask) {
        this.backgroundLayerMask = mask;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        invalidate();
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public LayerElement getBackgroundLayerElement() {
        return backgroundLayerElement;
    }

    public void setBackgroundLayerElement(LayerElement element) {
        this.backgroundLayerElement = element;
    }

    public void clearBackground() {
        backgroundBitmap = null;
        // A fresh element drops the old layerId, so the next prepareBackground assigns a new one.
        backgroundLayerElement = new LayerElement();
        invalidate();
    }

    /** Gives the background element an id, so layers and commands can name it. */
    public void prepareBackground() {
        // Keeps an existing id, so repeated calls don't rename the background.
        if (backgroundLayerElement.layerId == null) {
            backgroundLayerElement.layerId = String.valueOf(SequenceGenerator.nextId(0));
        }
    }

    /** The element of the layer with this id; the background element when no layer has it. */
    public LayerElement findLayer(String layerId) {
        for (Layer layer : layers) {
            LayerElement element = layer.getParams();
            if (element != null && layerId != null && layerId.equals(element.layerId)) {
                return element;
            }
        }
        // A null or unknown id falls through to the background element.
        return backgroundLayerElement;
    }

    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }

    public void resetLayers() {
        layers.clear();
        selectedLayer = null;
        invalidate();
    }

    public StickerLayout getStickerLayout() {
        return stickerLayout;
    }

    /** The tool's layer edit ended: the view redraws it. */
    public void updateLayer(ToolState toolState, ToolItem tool, int state) {
        invalidate();
    }

    /** Previews a cutout style on the layer at the scale. */
    public void applyCutout(Layer layer, CutoutInfo info, float scale, ToolItem tool) {
        if (layer != null && info != null && layer.getInfo() != null) {
            FilterData data = new FilterData();
            data.id = info.value;
            data.scale = scale;
            layer.getInfo().selectedItem = data;
        }
        invalidate();
    }

    /** Previews a layer item on the layer. */
    public void selectItem(Layer layer, LayerItem item, ToolItem tool) {
        if (layer != null && layer.getInfo() != null) {
            FilterData data = new FilterData();
            // Unlike applyCutout, this sets source to 1 and takes the id from the item's kind,
            // leaving scale at its default.
            data.source = 1;
            data.id = item.kind;
            layer.getInfo().selectedItem = data;
        }
        invalidate();
    }

    public boolean isEditing() {
        return drawMode != 0;
    }

    public Layer getHandingLayer() {
        return selectedLayer;
    }

    /** The effect sticker (a group of type 6) added last. */
    public LayerGroup getCurrentEffectsSticker() {
        // Walks from the end, so when there are several groups of type 6 the most recently added
        // one wins.
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (layer instanceof LayerGroup && layer.getParams() != null && layer.getParams().type == 6) {
                return (LayerGroup) layer;
            }
        }
        return null;
    }

    public void applyFilter(BlendSettings filter, AccountState.ToolCallback callback) {
        LayerGroup sticker = getCurrentEffectsSticker();
        if (sticker != null) {
            // With no effect sticker the filter is dropped, and only a redraw happens.
            sticker.getParams().blendSettings = filter;
        }
        invalidate();
    }

    /** Drops the effect sticker being edited. */
    public void cancelEdit() {
        // Removes only the latest group of type 6; earlier ones stay.
        layers.remove(getCurrentEffectsSticker());
        invalidate();
    }

    /** Scales the sticker down to the view's width when it is wider. */
    public void scaleSticker(LayerGroup sticker) {
        if (getWidth() > 0 && sticker.getWidth() > getWidth()) {
            // A 1600-pixel sticker in an 800-pixel view gives 0.5, applied after the matrix's
            // existing transforms. A view that is not laid out yet (width 0) leaves the sticker
            // unscaled.
            float scale = (float) getWidth() / sticker.getWidth();
            sticker.getMatrix().postScale(scale, scale);
        }
        invalidate();
    }

    public void clearSelection() {
        selectedLayer = null;
        invalidate();
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
        if (backgroundLayerMask != null && !backgroundLayerMask.hidden) {
            backgroundLayerMask.drawLayer(canvas, 0);
        }
        for (Layer layer : layers) {
            // Skips a layer that is hidden or whose params say not visible; a layer without params
            // is drawn.
            if (!layer.hidden && (layer.getParams() == null || layer.getParams().visible)) {
                layer.drawLayer(canvas, 0);
            }
        }
    }
}
