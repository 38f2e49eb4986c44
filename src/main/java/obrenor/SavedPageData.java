package obrenor;

/** What a saved result is, handed to the share page with the saved images. */
public class SavedPageData {
    public String title;
    public String type;
    public String value;
    public String source;
    public int count;
}
