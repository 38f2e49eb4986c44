/*
 * Stateless mapper that hands a non-null response to BlurHelper.accessParseChangeImages on the
 * shared BlurHelper.instance, yielding a ResultWrapper of ChangeImage; INSTANCE is the one reused
 * copy.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseMapperB
        extends Lambda<ResultWrapper<ChangeImage>> implements Function1<Object, ResultWrapper<ChangeImage>> {
    public static final ResponseMapperB INSTANCE = new ResponseMapperB();

    public ResponseMapperB() {
        super(1);
    }

    @Override
    public final ResultWrapper<ChangeImage> invoke(Object response) {
        // A null response throws here before any parsing.
        Intrinsics.checkNotNullParameter(response, "it");
        return BlurHelper.accessParseChangeImages(BlurHelper.instance, response);
    }
}
