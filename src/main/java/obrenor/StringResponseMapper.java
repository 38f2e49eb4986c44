/*
 * Stateless mapper that turns a non-null response into the String returned by
 * BlurHelper.accessParseId on the shared BlurHelper.instance; INSTANCE is the one reused copy.
 */
package obrenor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringResponseMapper
        extends Lambda<String> implements Function1<Object, String> {
    public static final StringResponseMapper INSTANCE = new StringResponseMapper();

    public StringResponseMapper() {
        super(1);
    }

    @Override
    public final String invoke(Object response) {
        // A null response throws here before parsing.
        Intrinsics.checkNotNullParameter(response, "it");
        return BlurHelper.accessParseId(BlurHelper.instance, response);
    }
}
