/*
 * Stateless mapper that passes a non-null response to BlurHelper.accessParseChangeImages on the
 * shared BlurHelper.instance and returns the ResultWrapper of ChangeImage; use the single
 * INSTANCE.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseMapperC
        extends Lambda<ResultWrapper<ChangeImage>> implements Function1<Object, ResultWrapper<ChangeImage>> {
    public static final ResponseMapperC INSTANCE = new ResponseMapperC();

    public ResponseMapperC() {
        super(1);
    }

    @Override
    public final ResultWrapper<ChangeImage> invoke(Object response) {
        // A null response throws here before any parsing.
        Intrinsics.checkNotNullParameter(response, "it");
        return BlurHelper.accessParseChangeImages(BlurHelper.instance, response);
    }
}
