package obrenor;

/**
 * Stateless singleton callback that maps a raw result object to a ResultWrapper of MidImage
 * through BlurHelper.
 */
public final class ListResultMapper extends Lambda<ResultWrapper<MidImage>> implements ClickCallback<Object, ResultWrapper<MidImage>> {
    public static final ListResultMapper INSTANCE = new ListResultMapper();

    public ListResultMapper() {
        super(1);
    }

    @Override // obrenor.ClickCallback
    public final ResultWrapper<MidImage> invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return BlurHelper.access$parseChangeFacesStatic(BlurHelper.INSTANCE, obj);
    }
}
