package obrenor;

/** An entry of a result page (its title is reported when it is chosen). */
public class ResultItem {
    public final String title;

    public ResultItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
