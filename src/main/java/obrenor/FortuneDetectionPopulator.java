/*
 * Sets selectMode and a fortune_detection flag on a JSONObject. invoke casts its argument, calls
 * populate and returns Unit, so the class works as a Kotlin Function1.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class FortuneDetectionPopulator extends Lambda implements Function1 {
    public final int selectMode;
    public final boolean skipFortuneDetection;

    public FortuneDetectionPopulator(int i, boolean z) {
        super(1);
        this.selectMode = i;
        this.skipFortuneDetection = z;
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
            // The stored flag is inverted: skipFortuneDetection true writes fortune_detection
            // false, and false writes true.
            jSONObject.put("fortune_detection", !this.skipFortuneDetection);
        } catch (JSONException e) {
            // Rethrowing the checked JSONException unwrapped lets populate and invoke leave out a
            // throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
