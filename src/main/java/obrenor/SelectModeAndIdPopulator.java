/*
 * Writes selectMode and id into a given JSONObject. invoke casts its argument, delegates to
 * populate and returns Unit, so the class can be passed where a Kotlin Function1 is expected.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectModeAndIdPopulator extends Lambda implements Function1 {
    public final int selectMode;
    public final String id;

    public SelectModeAndIdPopulator(int i, String str) {
        super(1);
        this.selectMode = i;
        this.id = str;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        populate((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void populate(JSONObject jSONObject) {
        // A null object fails here with an exception before any key is written.
        Intrinsics.checkNotNullParameter(jSONObject, "it");
        try {
            jSONObject.put("selectMode", this.selectMode);
            // A null id removes the key rather than writing JSON null.
            jSONObject.put("id", this.id);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
