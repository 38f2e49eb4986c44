/*
 * Has the same body as StringResultMapper: a singleton Function1 that null-checks its argument,
 * passes it to BlurHelper.accessParseId on BlurHelper.instance and returns the String result.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringResultMapperAlt extends Lambda<String> implements Function1<Object, String> {
    public static final StringResultMapperAlt INSTANCE = new StringResultMapperAlt();

    public StringResultMapperAlt() {
        super(1);
    }

    @Override // Function1
    public final String invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return BlurHelper.accessParseId(BlurHelper.instance, obj);
    }
}
