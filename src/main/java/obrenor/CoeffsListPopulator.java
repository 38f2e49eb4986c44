/*
 * Fills a request JSONObject with the select mode, the coefficient list flattened into one
 * comma-separated string and, unless withoutChecksum is set, the checksum. It acts as a Kotlin
 * one-argument function: invoke casts its argument to JSONObject, changes it in place through
 * populate and returns Unit.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoeffsListPopulator extends Lambda implements Function1 {
    public final int selectMode;
    public final List<Integer> coeffs;
    public final boolean withoutChecksum;
    public final String checksum;

    public CoeffsListPopulator(int i, List<Integer> list, boolean z, String str) {
        super(1);
        this.selectMode = i;
        this.coeffs = list;
        this.withoutChecksum = z;
        this.checksum = str;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        populate((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void populate(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "it");
        try {
            jSONObject.put("selectMode", this.selectMode);
            // joinToString uses separator ",", an empty prefix and postfix, and limit -1, which
            // means no truncation, so [3, 7, 12] becomes "3,7,12" and an empty list becomes "".
            jSONObject.put("coeffs", CollectionsKt.joinToString(this.coeffs, ",", "", "", -1, "...", null));
            if (!this.withoutChecksum) {
                jSONObject.put("checksum", this.checksum);
            }
        } catch (JSONException e) {
            // JSONException is checked, and rethrowing it unwrapped lets populate and invoke leave
            // out a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
