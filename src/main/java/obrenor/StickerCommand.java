package obrenor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One undoable sticker edit: the item it applies and the layer masks it leaves.
 */
public class StickerCommand {
    public final CutoutItem item;
    public final MenuItem tool;
    public final List<LayerMask> masks = new ArrayList<>();
    public LayerMask background;
    public Object target;
    public LayerGroup layer;
    public boolean changed;
    public int type;

    public StickerCommand(CutoutItem item, MenuItem tool) {
        this.item = item;
        this.tool = tool;
    }

    /** The edit that confirms the item on the view's layers. */
    public static StickerCommand create(StickerController controller, Context context, EditorView view,
            EditorPage page, CutoutItem item, MenuItem tool, LayerManager layerManager) {
        StickerCommand command = new StickerCommand(item, tool);
        for (Layer layer : view.getLayersList()) {
            command.masks.add(LayerMask.create(layer, tool));
        }
        return command;
    }

    /** A sticker edit on the target: 1 added, 2 removed, 0 changed. */
    public static StickerCommand create(Object target, LayerGroup layer, boolean changed, int type) {
        StickerCommand command = new StickerCommand(null, null);
        command.target = target;
        command.layer = layer;
        command.changed = changed;
        command.type = type;
        return command;
    }

    /** The edit that binds the background element to its item. */
    public static StickerCommand create(StickerController controller, LayerElement element) {
        StickerCommand command = new StickerCommand(element.item, null);
        command.background = controller.snapshot.background;
        return command;
    }

    public void execute(StickerController controller) {
        controller.setCurrentItem(item);
        controller.layerMasks = new ArrayList<>(masks);
    }
}
