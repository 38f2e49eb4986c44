package obrenor;

/**
 * Stateless singleton callback that turns a raw result object into a String through BlurHelper.
 */
public final class StringResultMapper extends Lambda<String> implements ClickCallback<Object, String> {
    public static final StringResultMapper INSTANCE = new StringResultMapper();

    public StringResultMapper() {
        super(1);
    }

    @Override // obrenor.ClickCallback
    public final String invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return BlurHelper.access$parseId(BlurHelper.INSTANCE, obj);
    }
}
