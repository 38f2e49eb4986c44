package obrenor;

/**
 * One page of the photo banner: the picture it shows.
 */
public class BannerItem {
    public final int drawable;

    public BannerItem(int drawable) {
        this.drawable = drawable;
    }
}
