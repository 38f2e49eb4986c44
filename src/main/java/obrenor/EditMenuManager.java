package obrenor;

import java.util.Map;

/** The items the portrait strip offers, each with the controller of its state; other items get no entry. */
public class EditMenuManager {
    private final Map<? extends MenuItem, ? extends ItemController> controllers;

    public EditMenuManager(Map<? extends MenuItem, ? extends ItemController> controllers) {
        this.controllers = controllers;
    }

    public MenuEvent<Object> createEvent(MenuItem item) {
        return controllers.containsKey(item) ? new MenuEvent<>() : null;
    }

    public ItemController getController(MenuItem item) {
        return controllers.get(item);
    }
}
