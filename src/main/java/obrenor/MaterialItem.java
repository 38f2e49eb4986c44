package obrenor;

/**
 * A store material the collage editor downloads (a background picture): the store item with the
 * catalogue's other columns, and where it was saved once downloaded.
 */
public class MaterialItem extends StoreBean {
    public boolean isDownloaded;
    public String localPath;

    public MaterialItem(String id, int type, String name, String title, String iconUrl, String previewUrl,
                        String description, String url, long size, String version, int price, int vip, int sort,
                        String extra) {
        super(id, name, type, url, size);
    }
}
