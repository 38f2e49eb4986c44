package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.BitmapFactory;

public final class BoundsSizeMapper
        extends Lambda<ApiResponse<FaceInfo>> implements Function1<Object, ApiResponse<FaceInfo>> {
    public final BitmapFactory.Options $options;

    @Override
    public final ApiResponse<FaceInfo> invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "it");
        // Scores are parsed against the image size read from these options, so outWidth and
        // outHeight must be filled before invoke.
        return ChangeFaceApi.parseScores(ChangeFaceApi.INSTANCE, response, this.$options.outWidth, this.$options.outHeight);
    }

    public BoundsSizeMapper(BitmapFactory.Options $options) {
        super(1);
        this.$options = $options;
    }
}
