package obrenor;

/** An album of device photos: its title and its bucket id ("" for all photos). */
public class PhotoGroup {
    public final String id;
    public final String title;

    public PhotoGroup(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
