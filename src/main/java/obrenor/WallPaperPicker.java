package obrenor;

/** The wallpaper grid's selection events (WallPaperAdapter). */
public final class WallPaperPicker {
    private WallPaperPicker() {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String id);
    }
}
