/*
 * A plain mutable record for one cutout, sticker or template entry: every field is public and read
 * through a getter, while only the four display flags (selected, visible, locked, highlighted)
 * also have setters. CutoutTemplateRepository.parseTemplate fills id, key, tag, title,
 * thumbnailUrl, templateId, premiumLevel and status from a template JSON object, and the remaining
 * fields keep their defaults there.
 */
package obrenor;

/**
 * One cutout, sticker or template entry: what the editor, the "mine" list and the downloads read.
 */
public class CutoutItem {
    /**
     * Every String field starts as an empty string rather than null, so readers such as
     * CutoutHolder's thumbnail load and CutoutTextHolder's subtitle get "" for any field that was
     * never set.
     */
    public String id = "";
    public String key = "";
    public String tag = "";
    public String title = "";
    public String subtitle = "";
    public String name = "";
    public String url = "";
    public String path = "";
    public String thumbnailUrl = "";
    public String layerId = "";
    public String templateId = "";
    public String pageList = "";
    public String previewTask = "";
    public int type;
    public int count;
    public int status;
    public int premiumLevel;
    public long size;
    public boolean erase;
    public boolean loadEnabled;
    public boolean backgroundMask;
    public boolean selected;
    /**
     * visible is the only flag that starts true; the other booleans start false and the numbers
     * start at zero.
     */
    public boolean visible = true;
    public boolean locked;
    public boolean highlighted;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getPreviewTask() {
        return previewTask;
    }

    public String getPageList() {
        return pageList;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public int getPremiumLevel() {
        return premiumLevel;
    }

    public long getSize() {
        return size;
    }

    public boolean isErase() {
        return erase;
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    /**
     * Unlike the other boolean getters this one has no "is" prefix, so callers must use
     * backgroundMask() as named.
     */
    public boolean backgroundMask() {
        return backgroundMask;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
