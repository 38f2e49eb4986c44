package obrenor;

/** A device photo in the picker grid: its file path, whether it is picked, and its group. */
public class PhotoItem {
    public final String path;
    public int group;
    private boolean selected;

    public PhotoItem(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
