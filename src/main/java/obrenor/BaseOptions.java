package obrenor;

/** Options shared by ExtraFlags and ToggleOptions: one flag set at construction. */
public class BaseOptions {
    public boolean flag;

    public BaseOptions(boolean flag) {
        this.flag = flag;
    }
}
