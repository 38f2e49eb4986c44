package obrenor;

/** One entry of the portrait strip: its menu item and the controller of the item's state. */
public class MenuEvent<T> {
    private MenuItem item;
    private T controller;

    public MenuItem getItem() {
        return item;
    }

    public void setMenuItem(MenuItem item) {
        this.item = item;
    }

    public void setController(T controller) {
        this.controller = controller;
    }
}
