package obrenor;

/**
 * Data of a section row in the "mine" list.
 */
public class SectionItem {
    public String title;
}
