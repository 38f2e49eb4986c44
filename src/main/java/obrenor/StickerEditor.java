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
     * The main renderer config; its background counterpart has a separate setter and getter.
     */
    void setEditRendererBean(FilterConfig rendererBean);
    void setBackgroundEditRendererBean(FilterConfig rendererBean);
    FilterConfig getEditRendererBean();
    FilterConfig getBackgroundEditRendererBean();

    // 图层操作
    StickerEditor addLayer(@NonNull HandingLayer layer);
    void updateLayer(@NonNull HandingLayer layer);
    /**
     * A null listener is allowed by the annotation. The return type lets calls be chained.
     */
    StickerEditor setLayerOperationListener(@Nullable AdEventCallback listener);
    AdEventCallback getLayerOperationListener();
    /**
     * A null argument is allowed here, unlike in addLayer and updateLayer.
     */
    boolean containsLayer(@Nullable HandingLayer layer);
    void removeLayer(HandingLayer layer);
    void moveLayer(HandingLayer layer, float x, float y);
    void updateLayerBounds(HandingLayer layer, float left, float top, float right, float bottom);
    void flipSelected();
    void clearSelection();
    boolean isLocked(HandingLayer layer);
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
     * Alpha is an int and scale a float. The return type lets calls be chained.
     */
    StickerEditor adjustLayer(@NonNull HandingLayer layer, int alpha, float scale);
    /**
     * The return type lets calls be chained like the other setters that return the editor.
     */
    StickerEditor setLayerOrder(@NonNull HandingLayer layer, int order);
    StickerEditor setLayerVisible(@NonNull HandingLayer layer, boolean visible);
    void refreshView();
    void sendLayerToBack(HandingLayer layer);
    StickerEditor setEditable(boolean editable);
    StickerEditor setLocked(boolean l);
    void resetTransform();
    void restoreDefaults();
    void moveLayerToFront(HandingLayer layer);
    void insertLayer(HandingLayer layer);
    boolean isPointInside(int x, int y, int w, int h);
    void zoomAt(float factor, PivotPoint pivot);
    void clickLayer(HandingLayer layer);
    void refreshLayer(HandingLayer layer);
    void clearHistory();
    void refreshLayers();
    void resetLayers();
    void setBackgroundFilterData(FilterData data);
    void setZoomable(boolean zoomable);
    HandingLayer getHandingLayer();
    void selectLayer(HandingLayer layer);
    void setScaleType(ImageView.ScaleType scaleType);
    void setOnScaleChangeListener(ScaleChangeListener listener);
    void setOnViewDragListener(ViewDragListener listener);

    void clearAllLayers();
    void clearBackgroundMask();
    void setDrawMode(int mode);
    BlurLayer createMaskFromBitmap(Bitmap mask);
    void setTemplateMode(int mode);
    BlurLayer createBackgroundMask(LayerGroup layer, Bitmap bmp);
    void markDirty(HandingLayer layer);
    void setBorder(boolean border);
    /**
     * The event must be non-null.
     */
    void dispatchTouch(@NonNull MotionEvent event);
    void setWatermarkClickEnable(boolean watermarkClickEnable);
    boolean isZoomable();
    void deleteSelected();
    void setPenType(int type);
    void setPenSize(int size);
    void setIcons(boolean taps);
    boolean isCropping();
    void setHandleVisible(boolean visible);
    void setClipRect(int left, int top, int right, int bottom);
    void setBackgroundDeleteEnable(boolean deleteEnable);
    void setBackgroundLayerElement(LayerElement layerElement);
    LayerElement getBackgroundLayerElement();
    void setApplyTemplateFlag(boolean b);
    void setBackgroundLayerMask(BlurLayer backgroundLayerMask);
    void setEnableSingleClickTip(boolean statusBarShown);
    void setBackgroundLayerSelectEnable(boolean backgroundLayerSelectEnable);
    ColorFilter getColorFilter();
    boolean isRendering();
    void setOperationIconTurnDownEnable(boolean b);
    HandingLayer getBackgroundLayerMask();
    void setBringToFrontCurrentSticker(HandingLayer currentSticker);
    HandingLayer getHandingGroupLayer();
    HandingLayer getWatermarkLayer();
    LayerGroup getMainCutoutSticker();
    /**
     * The flags choose a transparent background, a hardware layer for the mask, and whether the
     * result is for export.
     */
    RenderResult renderBitmap(Bitmap sourceBitmap, boolean transparentBackground, boolean hardwareLayerForMask, RenderOptions simpleDrawConfig, boolean forExport);


    List<HandingLayer> getLayersList();
    HandingLayer getSelectedLayer();
    int indexOfLayer(HandingLayer layer);
    int getStickerCount();
    Rect getStickerClipRect();
    void setDeleteIconEnable(boolean deleteIconEnable);
}
