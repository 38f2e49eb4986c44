package obrenor;

import android.graphics.Bitmap;

/**
 * Places picked items on the editor view as layers and counts them.
 */
public class TaskController {
    public int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    /** Loads the item's bitmap and adds it as a group of the given type; done runs once it is placed. */
    public void submit(CutoutItem item, EditorView view, int type, Runnable done) {
        Bitmap bitmap = Layer.loadBitmap(item.getKey());
        if (bitmap == null) {
            return;
        }
        LayerElement element = new LayerElement();
        element.type = type;
        element.key = item.getKey();
        element.tag = item.getTag();
        view.addLayer(new LayerGroup(element, bitmap));
        itemCount++;
        if (done != null) {
            done.run();
        }
    }
}
