package obrenor;

/** One material in a tab view's list, with the group whose tab it belongs to. */
public class MaterialTap {
    public final String name;
    public final String groupName;

    public MaterialTap(String name, String groupName) {
        this.name = name;
        this.groupName = groupName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getGroupName() {
        return this.groupName;
    }
}
