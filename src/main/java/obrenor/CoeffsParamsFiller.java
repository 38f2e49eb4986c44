/*
 * Fills a JSONObject of request parameters with the select mode, the coefficients joined by commas
 * and, unless skipped, the checksum. invoke casts its argument to JSONObject and returns Unit, so
 * the instance works as a one-argument Kotlin function.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.json.JSONObject;

public final class CoeffsParamsFiller
        extends Lambda implements Function1 {
    public final String $checksum;
    public final int $selectMode;
    public final List<Integer> coeffs;
    public final boolean skipChecksum;

    @Override
    public Object invoke(Object obj) {
        fillParams((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void fillParams(JSONObject params) {
        try {
            Intrinsics.checkNotNullParameter(params, "it");
            params.put("selectMode", $selectMode);
            // Limit -1 means no truncation and prefix and postfix are empty, so [1, 2, 3] becomes
            // "1,2,3" and an empty list gives "".
            params.put("coeffs", CollectionsKt.joinToString(coeffs, ",", "", "", -1, "...", null));
            // When skipChecksum is true, no checksum key is written.
            if (!skipChecksum) {
                params.put("checksum", $checksum);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public CoeffsParamsFiller(int i, List<Integer> coeffs, boolean skipChecksum, String $checksum) {
        super(1);
        this.$selectMode = i;
        this.coeffs = coeffs;
        this.skipChecksum = skipChecksum;
        this.$checksum = $checksum;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable leaves unchanged; the return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
