package obrenor;

/** A page of the content pages list: its id, name and display style (null for the fixed pages). */
public final class PageInfo {
    private final int id;
    private final String name;
    private final String style;

    public PageInfo(int id, String name, String style) {
        this.id = id;
        this.name = name;
        this.style = style;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getStyle() { return style; }
}
