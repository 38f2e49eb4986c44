/*
 * Previews cutout items as the editor background while a picker pager is idle, then reverts or
 * commits that preview. When the pager's scroll state becomes 0, onPageScrollStateChanged
 * snapshots the current background bitmap, layer and mask. loadItemBitmap then swaps in the loaded
 * bitmap and sets loaded. close restores the snapshot, while onConfirm turns the preview into a
 * sticker command and commits it to undo. Both act only while loaded is true and pageState is 0.
 * onStartEdit runs an asynchronous dispatcher whose one-shot callback feeds its result into
 * loadItemBitmap.
 */
package obrenor;

import android.graphics.Bitmap;

import com.oneandroid.cuthorcts.R;

public class CutoutEditListener implements EditListener {

	/**
	 * Set true only after a bitmap arrives in loadItemBitmap, and cleared on every scroll-state
	 * change.
	 */
	public boolean loaded;
	public BackgroundMask backgroundMask;
	public CutoutItem targetItem;
	public ItemState currentLayer;
	public Bitmap savedBitmap;
	public boolean hadBackground;
	public LayerElement savedLayer;
	/**
	 * Last pager scroll state; 0 is the only state in which snapshots are taken and previews are
	 * reverted or committed.
	 */
	public int pageState;
	public StickerSnapshot pendingSticker;
	public CutoutItem pendingItem;
  public AccountState.ToolCallback resultCallback;
  public final CutoutEditor activity;

  public CutoutEditListener(CutoutEditor activity) {
    super();
    this.activity = activity;
    loaded = false;
    backgroundMask = null;
    targetItem = null;
    // Created once here and handed to the editor again on every onItemSelected call.
    resultCallback = new ScheduledCloseCallback(this);
  }

  public static CutoutItem getTargetItem(CutoutEditListener listener) {
    return listener.targetItem;
  }

  public static ItemState getCurrentLayer(CutoutEditListener listener) {
    return listener.currentLayer;
  }

	@Override
	public void close() {
    CutoutEditor.setPagePosition(activity, 0, 0);
		// Without a loaded preview in state 0, the background is left untouched and only the panel
		// and draw mode are reset.
		if (loaded && pageState == 0) {
      // hadBackground, savedBitmap and savedLayer come from the snapshot taken in
      // onPageScrollStateChanged.
      if (hadBackground) {
        CutoutEditor.getEditorView(activity).setBitmap(savedBitmap);
        CutoutEditor.getEditorView(activity).setBackgroundLayerElement(savedLayer);
      } else {
        CutoutEditor.getEditorView(activity).clearBackground();
      }

			// loadItemBitmap makes the saved mask visible, so it is hidden again here before being
			// reattached.
			if (backgroundMask != null) {
				backgroundMask.setVisible(false);
        CutoutEditor.getEditorView(activity).setBackgroundLayerMask(backgroundMask);
			}

      CutoutEditor.getEditorView(activity).refreshView();
		}
    savedBitmap = null;
		CutoutEditor.getEditorView(activity).setDrawMode(0);
    CutoutEditor.resetPanel(activity);
		CutoutEditor.setCurrentItem(activity, null);
	}

	/**
	 * Loads the bitmap at the item's path through a callback; on a null bitmap nothing changes and
	 * loaded stays false. The id is kept in the StickerSnapshot that onConfirm restores.
	 */
	public final void loadItemBitmap(final String id, final CutoutItem item) {
    BitmapLoader.load(CutoutEditor.getContext(activity), item.getPath(), bmp -> {
			if (bmp != null) {
				if (backgroundMask != null) {
					backgroundMask.setVisible(true);
          CutoutEditor.getEditorView(activity).setBackgroundLayerMask(backgroundMask);
				}
        // Clears every link on the background layer element so the new bitmap is not tied to the
        // previous sticker, item or mask.
        CutoutEditor.getEditorView(activity).getBackgroundLayerElement().sticker = null;
        CutoutEditor.getEditorView(activity).getBackgroundLayerElement().path = null;
        CutoutEditor.getEditorView(activity).getBackgroundLayerElement().mask = null;
        CutoutEditor.getEditorView(activity).getBackgroundLayerElement().item = null;
        CutoutEditor.getEditorView(activity).getBackgroundLayerElement().element = null;

        CutoutEditor.getEditorView(activity).setBitmap(bmp);

				pendingItem = item;
        // Commits the swapped background to undo before the item is marked active and selected.
        CutoutEditor.getUndoManager(activity).commit();
        CutoutEditor.getEditorView(activity).refreshView();
        CutoutEditor.setActivePath(activity, item.getPath());
        activity.selectItem(item);

        pendingSticker = new StickerSnapshot(id, item);
        loaded = true;
			}
		});
	}

	@Override
	public void onConfirm() {
    CutoutEditor.setPagePosition(activity, 0, 0);
		if (loaded && pageState == 0) {
      if (pendingSticker != null) {
        CutoutEditor.restoreSnapshot(activity, pendingSticker);
      }

      CutoutEditor.getEditorView(activity).prepareBackground();
      CutoutEditor.getEditorView(activity).getBackgroundLayerElement().layerType = 0;
      // pendingItem is assigned together with loaded in loadItemBitmap, so it is set whenever this
      // branch runs.
      LayerElement layer = CutoutEditor.getEditorView(activity).findLayer(pendingItem.getLayerId());
      layer.bind(pendingItem);
      LayerMask mask;
      if (backgroundMask != null) {
        // Combines the preview mask with the mask helper's target, then detaches it from the
        // editor so it lives only in the sticker snapshot.
        mask = LayerMask.create(backgroundMask, CutoutEditor.getMaskHelper(activity).getTarget());
        CutoutEditor.getEditorView(activity).setBackgroundLayerMask(null);
      } else {
        mask = null;
      }

      CutoutEditor.stickerController(activity).snapshot.background = mask;

      StickerCommand command = StickerCommand.create(CutoutEditor.stickerController(activity), layer);
      CutoutEditor.stickerController(activity).execute(command);
      CutoutEditor.getUndoManager(activity).commit();
		}

		CutoutEditor.getEditorView(activity).setDrawMode(0);
    CutoutEditor.resetPanel(activity);
		CutoutEditor.setCurrentItem(activity, null);
    savedBitmap = null;
	}

	@Override
	public void onStartEdit() {
    // The loading flag and panel stay on until the dispatcher callback fires.
    CutoutEditor.setLoading(activity, true);
    CutoutEditor.getLoadingPanel(activity).setVisible(true);

		// The callback runs once: it unregisters itself and clears the dispatcher before using the
		// result. Status 3 shows a toast but does not stop processing.
		CutoutResultDispatcher.setCallback((status, index, item) -> {
			if (status == 3) {
        ToastUtil.showToast(CutoutEditor.getContext(activity), R.string.aaw);
			}

      CutoutEditor.setLoading(activity, false);
      CutoutEditor.getLoadingPanel(activity).hide();
			CutoutResultDispatcher.setCallback(null);
			CutoutResultDispatcher.clear();

			// A null item ends here, after loading has already been switched off.
			if (item == null)
				return;

      loadItemBitmap("1", item);
			
			// The dismissable is updated only after the bitmap load has been started, and only
			// when the mask helper has one.
			Dismissable dis = CutoutEditor.getMaskHelper(activity).getDismissable();
			if (dis == null)
				return;

			dis.update(index, item.getLayerId());
		});

		CutoutResultDispatcher.start(CutoutEditor.getContext(activity));
	}

	@Override
	public void onItemSelected(CutoutItem item, ItemState layer) {
		targetItem = item;
		currentLayer = layer;
		// Tags depend on the layer's interfaces; a layer implementing both gets "sticker_cutout",
		// because that assignment comes last.
		if (targetItem != null) {
      CutoutEditor.setActiveKey(activity, item.getLayerId());
			if (currentLayer instanceof Dismissable) {
        CutoutEditor.setTag(activity, "bg_cutout");
			}

			if (currentLayer instanceof Hideable) {
        CutoutEditor.setTag(activity, "sticker_cutout");
			}
		}

    // Installed even when item is null.
    CutoutEditor.setResultCallback(activity, resultCallback);
	}

	@Override
	public void onPageScrolled(int position, float percent, int pixels) {
    CutoutEditor.setPagePosition(activity, percent, pixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		pageState = state;
		// In state 0, the current background is snapshotted for close to restore, and any pending
		// preview is forgotten.
		if (pageState == 0) {
      CutoutEditor.setActivePath(activity, null);
      savedBitmap = CutoutEditor.getEditorView(activity).getBackgroundBitmap();
      hadBackground = activity.hasBackground();
			pendingSticker = null;
			pendingItem = null;
      savedLayer = CutoutEditor.getEditorView(activity).getBackgroundLayerElement().copy();
			Layer mask = CutoutEditor.getEditorView(activity).getBackgroundLayerMask();
			if (mask != null) {
				// A non-BackgroundMask mask here throws ClassCastException.
				backgroundMask = (BackgroundMask)mask;
			} else {
				backgroundMask = null;
			}
		}
		// Reset on every state change, so a preview loaded before a scroll is neither reverted nor
		// committed.
		loaded = false;
	}

	@Override
	public void onItemClicked(CutoutItem item, int state, int flags) {
    // A click on the path that is already active while the pager is idle is ignored.
    if (pageState == 0 && CutoutEditor.getCurrentPath(activity) != null
        && CutoutEditor.getCurrentPath(activity).equals(item.getPath())) {
			return;
		}
		switch (state) {
		case 0:
			String cacheId = "1";
			// Flags 14 uses cache id "3"; every other value uses "1".
			if (flags == 14) {
				cacheId = "3";
			}
      loadItemBitmap(cacheId, item);
			break;
		case 1:
		case 2:
		case 3:
			if (flags == 15) {
				// At 15 or more items, a toast formatted with 15 is shown and nothing is opened.
				if (CutoutEditor.getTaskController(activity).getItemCount() >= 15) {
					String str = String.format(CutoutEditor.getContext(activity).getResources().getString(R.string.th),
              Integer.valueOf(15));
          ToastUtil.showToast(CutoutEditor.getContext(activity), str);
					break;
				}

        activity.openCutout(item.getPath(), 1);
				break;
			}

			// Flags 13 also selects the item and submits with type 0, while 16 submits with type
			// 4. If the editor holds a pending item, it is applied and the listener closes without
			// checking the item limit.
			if (flags == 13 || flags == 16) {
				if (flags == 13) {
          activity.selectItem(item);
        }
				if (CutoutEditor.getPendingItem(activity) != null) {
          CutoutEditor.applyPendingItem(activity,
              CutoutEditor.getPendingItem(activity),
              item.getPath(), item.getLayerId());
          close();
					break;
				}

				if (CutoutEditor.getTaskController(activity).getItemCount() >= 15) {
					String str = String.format(CutoutEditor.getContext(activity).getResources().getString(R.string.th),
              Integer.valueOf(15));
          ToastUtil.showToast(CutoutEditor.getContext(activity), str);
					break;
				}
				int type = 4;
				if (flags == 13) {
					type = 0;
				}

        CutoutEditor.getTaskController(activity).submit(item,
            CutoutEditor.getEditorView(activity), type, () -> {
              CutoutEditor.showPanel(activity);
            });
			}
      break;
    case 4: {
      String path = item.getPath();
      // Sticker-cache paths, or any path while the active sticker has type 4, are applied to the
      // pending item with an empty layer id. Other paths reset the page and draw mode and open
      // with mode 6.
      if (path.startsWith(FileCacheUtil.toCachePath("/Sticker/"))) {
        activity.setStickerPath(path);
        CutoutEditor.applyPendingItem(activity, CutoutEditor.getPendingItem(activity), path, "");
        close();
      } else {
        Sticker sticker = CutoutEditor.getActiveSticker(activity);
        if (sticker != null && sticker.type == 4) {
          activity.setStickerPath(path);
          CutoutEditor.applyPendingItem(activity, CutoutEditor.getPendingItem(activity), path, "");

          close();
        } else {
          CutoutEditor.setPagePosition(activity, 0, 0);
          CutoutEditor.getEditorView(activity).setDrawMode(0);
          activity.openCutout(path, 6);
        }
      }
      break;
    }
		}
	}

	@Override
	public void onPageSelected(int position) {
		PagerHelper.notifyPageSelected(this, position);
	}
}
