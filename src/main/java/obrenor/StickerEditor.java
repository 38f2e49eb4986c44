/*
 * Declares the contract for a sticker-editing view built from Layer objects over a background
 * bitmap. Callers bind the background bitmap and FilterConfig renderers, then add, select, move,
 * reorder, lock and remove layers, and drive zoom, drawing, masks, undo and redo through the same
 * object. Touch input enters through dispatchTouch, and renderBitmap turns a source bitmap into a
 * RenderResult. Several layer setters return the editor itself, so their calls can be chained.
 */
package obrenor;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

//贴纸编辑View接口

public interface StickerEditor {

    // 绑定数据
    void setBgImageBitmap(Bitmap bmp);
    /**
     * Pairs with getEditRendererBean, while the background keeps a separate FilterConfig through
     * the two background variants below.
     */
    void setEditRendererBean(FilterConfig rendererBean);
    void setBackgroundEditRendererBean(FilterConfig rendererBean);
    FilterConfig getEditRendererBean();
    FilterConfig getBackgroundEditRendererBean();

    // 图层操作
    StickerEditor addLayer(@NonNull Layer layer);
    void updateLayer(@NonNull Layer layer);
    StickerEditor setLayerOperationListener(@Nullable AdEventCallback listener);
    AdEventCallback getLayerOperationListener();
    boolean containsLayer(@Nullable Layer layer);
    void removeLayer(Layer layer);
    void moveLayer(Layer layer, float x, float y);
    /**
     * Takes four float edges in left, top, right, bottom order, whereas setClipRect below takes
     * int edges.
     */
    void updateLayerBounds(Layer layer, float left, float top, float right, float bottom);
    void flipSelected();
    void clearSelection();
    boolean isLocked(Layer layer);
    void flipBackground();


    void setViewVisibility(int visible);

    void setTransparentBackground(boolean transparentBackground);
    void setTransparentBackgroundResId(int resId);
    void setEraserType(int eraserType);
    void setLockedHandlingLayer(boolean locked);
    void saveState();
    void reset();
    void undo();
    void redo();
    int getImageAlphaVal();
    float getScale();
    int getSelectMode();
    Matrix getImageMatrix();
    boolean hasBackground();
    boolean isBackgroundVisible();
    boolean getTransparentBackground();

    void setEnableDoubleClickTip(boolean enable);
    boolean canUndo();
    LayerGroup getCurrentEffectsSticker();
    List<LayerGroup> getCutoutLayerList();
    boolean isEditing();
    /**
     * Like setLayerOrder, setLayerVisible, setEditable and setLocked, this returns the editor so
     * layer changes can be chained, and the layer must be non-null.
     */
    StickerEditor adjustLayer(@NonNull Layer layer, int alpha, float scale);
    StickerEditor setLayerOrder(@NonNull Layer layer, int order);
    StickerEditor setLayerVisible(@NonNull Layer layer, boolean visible);
    void refreshView();
    void sendLayerToBack(Layer layer);
    StickerEditor setEditable(boolean editable);
    StickerEditor setLocked(boolean l);
    void resetTransform();
    void restoreDefaults();
    void moveLayerToFront(Layer layer);
    void insertLayer(Layer layer);
    boolean isPointInside(int x, int y, int w, int h);
    void zoomAt(float factor, PivotPoint pivot);
    void clickLayer(Layer layer);
    void refreshLayer(Layer layer);
    void clearHistory();
    void refreshLayers();
    void resetLayers();
    void setBackgroundFilterData(FilterData data);
    void setZoomable(boolean zoomable);
    Layer getHandingLayer();
    void selectLayer(Layer layer);
    void setScaleType(ImageView.ScaleType scaleType);
    void setOnScaleChangeListener(ScaleChangeListener listener);
    void setOnViewDragListener(ViewDragListener listener);

    void clearAllLayers();
    void clearBackgroundMask();
    void setDrawMode(int mode);
    /**
     * There are two ways to get a BackgroundMask: from a bare mask bitmap here, or from a
     * LayerGroup plus bitmap through createBackgroundMask.
     */
    BackgroundMask createMaskFromBitmap(Bitmap mask);
    void setTemplateMode(int mode);
    BackgroundMask createBackgroundMask(LayerGroup layer, Bitmap bmp);
    void markDirty(Layer layer);
    void setBorder(boolean border);
    void dispatchTouch(@NonNull MotionEvent event);
    void setWatermarkClickEnable(boolean watermarkClickEnable);
    boolean isZoomable();
    void deleteSelected();
    void setPenType(int type);
    void setPenSize(int size);
    void setIcons(boolean taps);
    boolean isCropping();
    void setHandleVisible(boolean visible);
    /**
     * Clip edges are plain ints, and getStickerClipRect hands back a Rect.
     */
    void setClipRect(int left, int top, int right, int bottom);
    void setBackgroundDeleteEnable(boolean deleteEnable);
    void setBackgroundLayerElement(LayerElement layerElement);
    LayerElement getBackgroundLayerElement();
    void setApplyTemplateFlag(boolean b);
    /**
     * Takes a BackgroundMask, while getBackgroundLayerMask returns a Layer.
     */
    void setBackgroundLayerMask(BackgroundMask backgroundLayerMask);
    void setEnableSingleClickTip(boolean statusBarShown);
    void setBackgroundLayerSelectEnable(boolean backgroundLayerSelectEnable);
    ColorFilter getColorFilter();
    boolean isRendering();
    void setOperationIconTurnDownEnable(boolean b);
    Layer getBackgroundLayerMask();
    void setBringToFrontCurrentSticker(Layer currentSticker);
    Layer getHandingGroupLayer();
    Layer getWatermarkLayer();
    LayerGroup getMainCutoutSticker();
    /**
     * One call takes the source bitmap, whether the background is transparent, whether the mask
     * uses a hardware layer, a RenderOptions, and whether the render is for export.
     */
    RenderResult renderBitmap(Bitmap sourceBitmap, boolean transparentBackground, boolean hardwareLayerForMask, RenderOptions simpleDrawConfig, boolean forExport);


    List<Layer> getLayersList();
    Layer getSelectedLayer();
    int indexOfLayer(Layer layer);
    int getStickerCount();
    Rect getStickerClipRect();
    void setDeleteIconEnable(boolean deleteIconEnable);
}
