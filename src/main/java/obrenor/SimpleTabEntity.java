/*
 * Immutable tab data: the constructor fixes all four values, and the TabEntity getters return them
 * unchanged.
 */
package obrenor;

/** A tab with an id, a title and its two icons (0: none). */
public class SimpleTabEntity implements TabEntity {
    /**
     * id has no getter, so callers read the field directly.
     */
    public final int id;
    public final String title;
    public final int selectedIcon;
    public final int unselectedIcon;

    /**
     * Nothing is checked, so a null title comes back as null from getTabTitle.
     */
    public SimpleTabEntity(int id, String title, int selectedIcon, int unselectedIcon) {
        this.id = id;
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
