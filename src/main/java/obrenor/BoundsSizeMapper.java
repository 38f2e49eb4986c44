/*
 * Maps a response to a ResultWrapper of FaceInfo by passing it, with the width and height in the
 * captured BitmapFactory.Options, to BlurHelper.accessParseScores on the shared
 * BlurHelper.instance.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.graphics.BitmapFactory;

public final class BoundsSizeMapper
        extends Lambda<ResultWrapper<FaceInfo>> implements Function1<Object, ResultWrapper<FaceInfo>> {
    public final BitmapFactory.Options $options;

    @Override
    public final ResultWrapper<FaceInfo> invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "it");
        // outWidth and outHeight are read at each call, so values set on the options object after
        // construction still apply.
        return BlurHelper.accessParseScores(BlurHelper.instance, response, this.$options.outWidth, this.$options.outHeight);
    }

    public BoundsSizeMapper(BitmapFactory.Options $options) {
        super(1);
        this.$options = $options;
    }
}
