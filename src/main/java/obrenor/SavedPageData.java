package obrenor;

/** What a saved result is, handed to the share page with the saved images. */
public class SavedPageData {
    public String title;
    public String type;
    public String value;
    public String source;
    public int count;
    /** Where the page came from and the watermark it carried (premium-unlock analytics). */
    public String sourceTag;
    public String watermarkTag;
}
