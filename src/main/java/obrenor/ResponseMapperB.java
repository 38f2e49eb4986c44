package obrenor;

public final class ResponseMapperB
        extends Lambda<ApiResponse<ChangeImage>> implements ClickCallback<Object, ApiResponse<ChangeImage>> {
    public static final ResponseMapperB INSTANCE = new ResponseMapperB();

    public ResponseMapperB() {
        super(1);
    }

    @Override
    public final ApiResponse<ChangeImage> invoke(Object response) {
        // A null response throws here, before parsing. The stateless INSTANCE can be shared.
        Intrinsics.checkNotNullParameter(response, "it");
        return ChangeFaceApi.parseChangeImages(ChangeFaceApi.INSTANCE, response);
    }
}
