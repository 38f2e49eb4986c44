/*
 * Puts selectMode on a JSONObject and, unless withoutChecksum is set, the checksum too;
 * SelectModeChecksumAltPopulator has the same body. The Function1 entry point invoke casts its
 * argument to JSONObject, delegates to populate and returns Unit.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectModeChecksumPopulator extends Lambda implements Function1 {
    public final int selectMode;
    public final boolean withoutChecksum;
    public final String checksum;

    public SelectModeChecksumPopulator(int i, boolean z, String str) {
        super(1);
        this.selectMode = i;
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
            // Skipping the put leaves the checksum key absent, or unchanged if the caller's object
            // already held one.
            if (!this.withoutChecksum) {
                jSONObject.put("checksum", this.checksum);
            }
        } catch (JSONException e) {
            // The checked JSONException escapes unwrapped, so callers see the original exception
            // type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
