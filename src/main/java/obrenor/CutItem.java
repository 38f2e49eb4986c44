package obrenor;

/**
 * One row of a feed list: its view type and the object it shows.
 */
public class CutItem {
    public final int type;
    public final Object data;

    public CutItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
