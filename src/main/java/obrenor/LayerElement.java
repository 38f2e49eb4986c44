package obrenor;

/**
 * What one editor layer is made of: its kind and ids, the cache keys of its bitmaps, its blend
 * settings and colour filter, and the item it shows.
 */
public class LayerElement {
    public int kind;
    public int type;
    public String layerId;
    public String sourceId;
    public String cacheKey;
    public String key;
    public String tag;
    public boolean visible = true;
    public BlendSettings blendSettings;
    public FilterConfig filterConfig;
    public Object overlay;
    public Object colorLayer;
    public LayerElement layerElement;
    public boolean mirrored;
    public FilterData selectedItem;
    public Object sticker;
    public String path;
    public Object mask;
    public CutoutItem item;
    public Object element;
    public int layerType;

    /** Shows the item: its picture, key and tag. */
    public void bind(CutoutItem item) {
        this.item = item;
        this.path = item.getPath();
        this.key = item.getKey();
        this.tag = item.getTag();
    }

    /** A copy that can be changed without touching this element. */
    public LayerElement copy() {
        LayerElement copy = new LayerElement();
        copy.kind = kind;
        copy.type = type;
        copy.layerId = layerId;
        copy.sourceId = sourceId;
        copy.cacheKey = cacheKey;
        copy.key = key;
        copy.tag = tag;
        copy.visible = visible;
        copy.blendSettings = blendSettings == null ? null : blendSettings.copy();
        copy.filterConfig = filterConfig == null ? null : filterConfig.copy();
        copy.overlay = overlay;
        copy.colorLayer = colorLayer;
        copy.layerElement = layerElement == null ? null : layerElement.copy();
        copy.mirrored = mirrored;
        copy.selectedItem = selectedItem;
        copy.sticker = sticker;
        copy.path = path;
        copy.mask = mask;
        copy.item = item;
        copy.element = element;
        copy.layerType = layerType;
        return copy;
    }
}
