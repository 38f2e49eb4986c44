/*
 * A stateless Function1 shared through INSTANCE. It rejects a null argument and hands it to
 * BlurHelper.accessParseMidImages on BlurHelper.instance, returning that ResultWrapper of
 * MidImage.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListResultMapper extends Lambda<ResultWrapper<MidImage>> implements Function1<Object, ResultWrapper<MidImage>> {
    public static final ListResultMapper INSTANCE = new ListResultMapper();

    public ListResultMapper() {
        super(1);
    }

    @Override // Function1
    public final ResultWrapper<MidImage> invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return BlurHelper.accessParseMidImages(BlurHelper.instance, obj);
    }
}
