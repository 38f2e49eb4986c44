package obrenor;

/** An editor item holding data of type T (CallbackAdapter extends it). */
public abstract class EditItem<T> {
    public int padding;

    public int getPadding() {
        return padding;
    }
}
