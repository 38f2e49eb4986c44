package obrenor;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies sticker commands and keeps what undoing them needs: the state before, the layer masks
 * and the item applied.
 */
public class StickerController {
    public StickerState snapshot = StickerState.create();
    public List<LayerMask> layerMasks = new ArrayList<>();
    public final List<StickerCommand> history = new ArrayList<>();
    public CutoutItem currentItem;
    public LayerMask mask;

    /** Gives every group the manager's colour filter. */
    public void applyColorFilter(List<Layer> layers, LayerManager layerManager) {
        if (layerManager.filterKey == null) {
            return;
        }
        for (Layer layer : layers) {
            if (layer instanceof LayerGroup) {
                ((LayerGroup) layer).setCallback(layerManager.filterKey);
            }
        }
    }

    public void execute(StickerCommand command) {
        command.execute(this);
        history.add(command);
    }

    public void setMask(LayerMask mask) {
        this.mask = mask;
        layerMasks.add(mask);
    }

    public void setCurrentItem(CutoutItem item) {
        this.currentItem = item;
    }

    /** The item the confirmed edit shows. */
    public CutoutItem onConfirm() {
        return currentItem;
    }
}
