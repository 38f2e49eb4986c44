/*
 * Central state of the cutout and sticker editor: it creates and owns the helper objects for
 * layers, settings, stickers, undo, masks, filter and padding, and holds the editor's mutable
 * state. Static accessors that take the editor as an argument let pages, panels and callbacks read
 * and change that state. Most flows end in refreshView, which redraws the EditorView; some also
 * call refreshPanel, which redraws the panel only when it is a PreviewPanel. A temporary cutout
 * runs from startCutout to either confirm or endEdit, templates go through applyTemplate, and
 * handler posts work to the main thread.
 */
package obrenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The cutout and sticker editor: owns the editing view, the layers and sticker commands, the page
 * open in the bottom panel (a {@link CutoutSession}), the item picker and the callbacks that run
 * when a panel animation ends or the user confirms a temporary cutout.
 */
public class CutoutEditor {

    /** Answer of a check or a save request. */
    public interface ResultListener {
        void onResult(boolean success);
    }

    public final Context context;
    public final EditorView editorView;
    public final LayerManager layerManager = new LayerManager();
    /**
     * Built from layerManager, so layerManager has to be declared above it; field initialisers run
     * in the order they are written.
     */
    public final EditorSettings settings = new EditorSettings(layerManager);
    public final StickerController stickerController = new StickerController();
    public final ItemStore itemStore = new ItemStore();
    public final TaskController taskController = new TaskController();
    public final MatrixHelper matrixHelper = new MatrixHelper();
    public final TemplateSource templateSource = new TemplateSource();
    /**
     * Bound to the main looper, so work posted through postPreview runs on the UI thread after
     * whatever is already queued there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ItemPicker picker;
    public final CutoutPresenter cutoutPresenter;
    /**
     * The page open in the bottom panel, written by setSession and read back through getPageView.
     */
    public EditorPage session;
    public EditTarget editTarget;
    public StickerSnapshot stickerSnapshot = new StickerSnapshot();
    /**
     * Set by startCutout together with confirmPending, and cleared by confirm and endEdit, so each
     * callback set here runs at most once.
     */
    public AccountState.Callback confirmCallback;
    public AccountState.ToolCallback toolCallback;
    /**
     * May hold any panel object, but refreshPanel only acts on a PreviewPanel; onEditFinished and
     * clearPanels set it back to null.
     */
    public Object panel;
    public Tab currentTab;
    public CutoutItem tempItem;
    public CutoutItem pendingTemplate;
    public String cacheKey;
    public String tempKey;
    public String templateId;
    public String sourceTag;
    /**
     * Only applyTemplate writes this field in this class, setting it to 2.
     */
    public int editMode;
    public boolean eraseMode;
    public boolean busy;
    public boolean confirmPending;
    public boolean panelShown;
    /**
     * Written by updateProgress together with paintMode; resetPanel puts progress back to 0.
     */
    public float progress;
    public int paintMode;
    public int pickerIndex;
    public final UndoManager undoManager = new UndoManager();
    public final MaskHelper maskHelper = new MaskHelper();
    public final LoadingPanel loadingPanel = new LoadingPanel();
    public CutoutItem selectedItem;
    public CutoutItem pendingItem;
    public Sticker activeSticker;
    public String activePath;
    public String activeKey;
    public String tag;
    public String stickerPath;
    public String openedPath;
    public int openMode;
    public int pageIndex;
    public float pageOffset;
    public int pagePixels;
    public boolean loading;
    /**
     * Keyed by item tag, so a later item with the same tag replaces the earlier one.
     */
    public final java.util.Map<String, CutoutItem> items = new java.util.HashMap<>();
    public final FilterTool filterTool = new FilterTool();
    public final PaddingController paddingController = new PaddingController();
    public int stickerMode;
    public final ToolState toolState = new ToolState();
    public final EditPresenter presenter = new EditPresenter();
    public final Shared shared = new Shared();
    public ToolItem toolItem;
    public boolean tabsEnabled = true;
    public String label;

    /** What the panels share: the filter picked on the whole-image and background tabs. */
    public static class Shared {
        public FilterData pendingSelection;
    }

    public CutoutEditor(Context context, EditorView editorView) {
        this.context = context;
        this.editorView = editorView;
        // Both receive this while the constructor is still running; context, editorView and every
        // field initialiser are already set by then, but nothing below this line is.
        this.picker = new ItemPicker(this);
        this.cutoutPresenter = new CutoutPresenter(this);
    }

    public Context getContext() {
        return context;
    }

    public static Context getContext(CutoutEditor e) {
        return e.context;
    }

    public void showTab(Tab tab, int position) {
        // position is not used; only the tab is stored before the panel refresh.
        currentTab = tab;
        refreshPanel(this);
    }

    public void selectItem(CutoutItem item) {
        selectedItem = item;
        // Items stay in the map after another is selected, so getItems returns every item picked
        // so far, the latest one per tag.
        items.put(item.getTag(), item);
    }

    public boolean hasBackground() {
        return editorView.getBackgroundBitmap() != null;
    }

    /** Opens the cutout screen for the picture at the path, in the given mode. */
    public void openCutout(String path, int mode) {
        // Only records the path and mode for later use.
        openedPath = path;
        openMode = mode;
    }

    /** The editor's own picture becomes its base group (type 1), as a template's does on close. */
    public void setPicture(Bitmap picture) {
        layerManager.createLayerGroup(editorView, 1, picture);
    }

    public void setStickerPath(String path) {
        stickerPath = path;
    }

    /** Modes 4 and 5 use the picked item before it is placed. */
    public void useItem(CutoutItem item) {
        stickerController.setCurrentItem(item);
    }

    /** The user confirmed the temporary cutout. */
    public void confirm() {
        // The callback is taken into a local and the fields are cleared before it runs, so a
        // callback that starts another temporary cutout keeps the new callback instead of having
        // it wiped.
        AccountState.Callback callback = confirmCallback;
        confirmPending = false;
        confirmCallback = null;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /** The bottom panel's animation ended. */
    public void onPanelAnimationEnd() {
        // toolCallback is the same field that setResultCallback and bindCallback write and
        // getFilterCallback reads; whichever was set last is the one told.
        if (toolCallback != null) {
            toolCallback.onAnimationEnd();
        }
    }

    // The views and models the pages and callbacks reach.
    public static EditorView getEditorView(CutoutEditor e) {
        return e.editorView;
    }

    public static LayerManager layerManager(CutoutEditor e) {
        return e.layerManager;
    }

    public static EditorSettings getSettings(CutoutEditor e) {
        return e.settings;
    }

    public static StickerController stickerController(CutoutEditor e) {
        return e.stickerController;
    }

    public static ItemStore getItemStore(CutoutEditor e) {
        return e.itemStore;
    }

    public static TaskController getTaskController(CutoutEditor e) {
        return e.taskController;
    }

    public static MatrixHelper getMatrixHelper(CutoutEditor e) {
        return e.matrixHelper;
    }

    public static TemplateSource templateSource(CutoutEditor e) {
        return e.templateSource;
    }

    public static Handler getHandler(CutoutEditor e) {
        return e.handler;
    }

    public static CutoutPresenter getCutoutPresenter(CutoutEditor e) {
        return e.cutoutPresenter;
    }

    public static EditorPage getPageView(CutoutEditor e) {
        return e.session;
    }

    public static Layer getSourceLayer(CutoutEditor e) {
        return e.layerManager.getBaseGroup();
    }

    public static ToolItem getToolItem(CutoutEditor e) {
        return e.toolItem;
    }

    public static ToolState getToolState(CutoutEditor e) {
        return e.toolState;
    }

    public static EditPresenter getPresenter(CutoutEditor e) {
        return e.presenter;
    }

    public static Object getSurface(CutoutEditor e) {
        return e.editorView;
    }

    public static Shared getShared(CutoutEditor e) {
        return e.shared;
    }

    public static Layer getTargetLayer(CutoutEditor e) {
        return e.editorView.getHandingLayer();
    }

    /** The item the edit applies to (an empty one when there is none). */
    public static CutoutItem getLayerData(CutoutEditor e) {
        // Never returns null, but without a target or a target item the result is a fresh empty
        // CutoutItem, so changes made to it are kept nowhere.
        return e.editTarget != null && e.editTarget.item != null ? e.editTarget.item : new CutoutItem();
    }

    /** The name events give a layer: its tag. */
    public static String layerName(CutoutEditor e, Layer layer) {
        // A null layer, or a layer without info, gives an empty string.
        return layer == null || layer.getInfo() == null ? "" : layer.getInfo().tag;
    }

    public static void trackEvent(CutoutEditor e, String name, String tab, String panel, String item, String action) {
        EventLogger.logEvent(name, tab, panel, item, action);
    }

    public static void logClick(CutoutEditor e, String name) {
        EventLogger.logEvent(name);
    }

    public static void setTabsEnabled(CutoutEditor e, boolean enabled) {
        e.tabsEnabled = enabled;
    }

    public static void setLabel(CutoutEditor e, String label) {
        e.label = label;
    }

    public static void onEditFinished(CutoutEditor e) {
        // Unlike clearPanels, this also redraws the view after dropping the panel.
        e.panel = null;
        refreshView(e);
    }

    public static void clearPanels(CutoutEditor e) {
        e.panel = null;
    }

    /** Runs the callback once the preview has been drawn. */
    public static void postPreview(CutoutEditor e, AccountState.ToolCallback callback) {
        // post always queues, so the callback runs after the current main-thread work even when
        // this is called from the main thread.
        e.handler.post(callback::onAnimationEnd);
    }

    public static java.util.Map<String, CutoutItem> getItems(CutoutEditor e) {
        return e.items;
    }

    public static FilterTool getFilterTool(CutoutEditor e) {
        return e.filterTool;
    }

    public static AccountState.ToolCallback getFilterCallback(CutoutEditor e) {
        return e.toolCallback;
    }

    public static PaddingController getPaddingController(CutoutEditor e) {
        return e.paddingController;
    }

    public static Object getStickerTarget(CutoutEditor e) {
        return e.editorView;
    }

    public static void resetStickerMode(CutoutEditor e) {
        e.stickerMode = 0;
    }

    public static UndoManager getUndoManager(CutoutEditor e) {
        return e.undoManager;
    }

    public static MaskHelper getMaskHelper(CutoutEditor e) {
        return e.maskHelper;
    }

    public static LoadingPanel getLoadingPanel(CutoutEditor e) {
        return e.loadingPanel;
    }

    public static Sticker getActiveSticker(CutoutEditor e) {
        return e.activeSticker;
    }

    public static CutoutItem getPendingItem(CutoutEditor e) {
        return e.pendingItem;
    }

    /** The pending item takes the picture at the path. */
    public static void applyPendingItem(CutoutEditor e, CutoutItem pending, String path, String layerId) {
        // pending is the argument, not the field: the field is cleared and the view redrawn either
        // way, so passing null only cancels the pending item.
        if (pending != null) {
            pending.path = path;
            pending.layerId = layerId;
        }
        e.pendingItem = null;
        refreshView(e);
    }

    public static void setPagePosition(CutoutEditor e, float offset, int pixels) {
        e.pageOffset = offset;
        e.pagePixels = pixels;
    }

    public static void setActivePath(CutoutEditor e, String path) {
        e.activePath = path;
    }

    public static String getCurrentPath(CutoutEditor e) {
        return e.activePath;
    }

    public static void setActiveKey(CutoutEditor e, String key) {
        e.activeKey = key;
    }

    public static void setTag(CutoutEditor e, String tag) {
        e.tag = tag;
    }

    public static void setLoading(CutoutEditor e, boolean loading) {
        e.loading = loading;
    }

    public static void setResultCallback(CutoutEditor e, AccountState.ToolCallback callback) {
        e.toolCallback = callback;
    }

    // Edit state.
    public static int getEditMode(CutoutEditor e) {
        return e.editMode;
    }

    public static EditTarget getEditTarget(CutoutEditor e) {
        return e.editTarget;
    }

    public static void setEditTarget(CutoutEditor e, EditTarget target) {
        e.editTarget = target;
    }

    public static void setEraseMode(CutoutEditor e, boolean eraseMode) {
        e.eraseMode = eraseMode;
    }

    public static void setBusy(CutoutEditor e, boolean busy) {
        e.busy = busy;
    }

    public static boolean isConfirmPending(CutoutEditor e) {
        return e.confirmPending;
    }

    public static void setSession(CutoutEditor e, EditorPage session) {
        e.session = session;
    }

    public static void setTempItem(CutoutEditor e, CutoutItem item) {
        e.tempItem = item;
    }

    public static void setCacheKey(CutoutEditor e, String key) {
        e.cacheKey = key;
    }

    public static void setTempKey(CutoutEditor e, String key) {
        e.tempKey = key;
    }

    public static void setTemplateId(CutoutEditor e, String templateId) {
        e.templateId = templateId;
    }

    public static void setSourceTag(CutoutEditor e, String tag) {
        e.sourceTag = tag;
    }

    public static void setCurrentItem(CutoutEditor e, CutoutItem item) {
        e.stickerController.setCurrentItem(item);
    }

    public static CutoutItem getPendingTemplate(CutoutEditor e) {
        return e.pendingTemplate;
    }

    public static void bindCallback(CutoutEditor e, AccountState.ToolCallback callback) {
        e.toolCallback = callback;
    }

    public static void updateProgress(CutoutEditor e, float progress, int paintMode) {
        e.progress = progress;
        e.paintMode = paintMode;
    }

    // Flows.
    /**
     * Shows the cached item as a temporary cutout; the callback runs when the user confirms it.
     */
    public static void startCutout(CutoutEditor e, AccountState.Callback callback) {
        // The pending state is set before the picture is loaded, so it holds even when cacheKey
        // yields no bitmap and nothing appears on screen.
        e.confirmCallback = callback;
        e.confirmPending = true;
        Bitmap bitmap = Layer.loadBitmap(e.cacheKey);
        if (bitmap != null) {
            // A loaded picture becomes a type 2 group tagged with the current tempKey.
            LayerGroup group = e.layerManager.createLayerGroup(e.editorView, 2, bitmap);
            group.getParams().tag = e.tempKey;
        }
        refreshView(e);
    }

    /** An erase item always applies; another one when its picture can be loaded. */
    public static void checkCutout(CutoutEditor e, CutoutItem item, ResultListener listener) {
        // Example: an erase item passes even when nothing loads for its key, while a normal item
        // whose key gives no bitmap fails and is not recorded.
        boolean ok = item.isErase() || Layer.loadBitmap(item.getKey()) != null;
        recordEdited(e, item, ok);
        listener.onResult(ok);
    }

    /** An applied item becomes the edited target that a confirm switches to. */
    public static void recordEdited(CutoutEditor e, CutoutItem item, boolean applied) {
        // Does nothing when not applied or when no edit target is set; otherwise the target's
        // source becomes a new EditTarget for the item, with null as its second argument.
        if (applied && e.editTarget != null) {
            e.editTarget.source = new EditTarget(item, null);
        }
    }

    /** A premium item is kept only by a VIP member. */
    public static void requestSave(CutoutEditor e, CutoutItem item, ResultListener listener) {
        // A level of 0 or below is free; a level of 2, for example, passes only when UserSession
        // reports a VIP member.
        boolean ok = item.getPremiumLevel() <= 0 || UserSession.INSTANCE.isVip();
        recordEdited(e, item, ok);
        listener.onResult(ok);
    }

    /** Applies a template: the edit starts from its picture, in template mode (2). */
    public static void applyTemplate(CutoutEditor e, CutoutItem template, boolean backgroundMask, String templateId) {
        // backgroundMask is not used. The bitmap is null when the key loads nothing, yet the mode
        // still switches to 2 and pendingTemplate is cleared.
        e.templateSource.bitmap = Layer.loadBitmap(template.getKey());
        e.templateSource.name = template.getTitle();
        e.templateSource.label = template.getTag();
        e.templateId = templateId;
        e.editMode = 2;
        e.pendingTemplate = null;
        refreshView(e);
    }

    public static void applyCommand(CutoutEditor e, StickerState state, List<LayerMask> masks) {
        for (LayerMask mask : masks) {
            // Every mask's bitmap is copied onto its layer, null ones included, so a null mask
            // clears that layer's mask.
            mask.layer.maskBitmap = mask.maskBitmap;
        }
        // With no background in the state, the view's background mask layer becomes null.
        Layer background = state.background == null ? null : state.background.layer;
        e.editorView.backgroundLayerMask = background;
        refreshView(e);
    }

    public static void restoreSnapshot(CutoutEditor e, StickerSnapshot snapshot) {
        // The snapshot's item becomes the sticker controller's current item, so the two stay in
        // step.
        e.stickerSnapshot = snapshot;
        e.stickerController.setCurrentItem(snapshot.item);
    }

    public static void endEdit(CutoutEditor e) {
        // Cancels a pending confirm without running its callback; unlike resetState, it keeps the
        // temporary item and the cache and temp keys.
        e.confirmPending = false;
        e.confirmCallback = null;
        e.busy = false;
    }

    public static void resetState(CutoutEditor e) {
        e.eraseMode = false;
        e.tempItem = null;
        e.cacheKey = null;
        e.tempKey = null;
    }

    public static void resetSticker(CutoutEditor e) {
        e.stickerController.setCurrentItem(null);
        // A fresh StickerState replaces the old snapshot along with clearing the current item.
        e.stickerController.snapshot = StickerState.create();
    }

    public static void refreshPanel(CutoutEditor e) {
        // A null panel, or any other panel type, is left alone.
        if (e.panel instanceof PreviewPanel) {
            ((PreviewPanel) e.panel).refresh();
        }
    }

    public static void refreshView(CutoutEditor e) {
        e.editorView.refreshView();
    }

    public static void refreshItems(CutoutEditor e) {
        // The view is redrawn before the panel.
        refreshView(e);
        refreshPanel(e);
    }

    public static void clearSelection(CutoutEditor e) {
        e.editorView.clearSelection();
    }

    public static void showPanel(CutoutEditor e) {
        e.panelShown = true;
    }

    public static void resetPanel(CutoutEditor e) {
        // Progress goes back to 0 before the panel redraws, so a preview panel shows the reset
        // value.
        e.progress = 0f;
        refreshPanel(e);
    }
}
