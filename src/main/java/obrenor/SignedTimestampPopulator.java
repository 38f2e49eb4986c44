/*
 * Fills a JSONObject with checksum, the current timestamp, a random nonce, third_mid, third_aid
 * and selectMode. invoke casts its argument to JSONObject, runs populate and returns Unit, so the
 * instance works as a Kotlin Function1. Between calls on the same instance, only the timestamp and
 * nonce change.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedTimestampPopulator extends Lambda implements Function1 {
    public final String checksum;
    public final String thirdMid;
    public final String thirdAid;
    public final int selectMode;

    public SignedTimestampPopulator(String str, String str2, String str3, int i) {
        super(1);
        this.checksum = str;
        this.thirdMid = str2;
        this.thirdAid = str3;
        this.selectMode = i;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        populate((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void populate(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "it");
        try {
            jSONObject.put("checksum", this.checksum);
            // Dividing milliseconds by 1000 with integer division gives whole seconds, so 12999 ms
            // becomes 12.
            jSONObject.put("timestamp", System.currentTimeMillis() / 1000);
            // Each call makes a fresh random UUID string in the standard 36-character hyphenated
            // form.
            jSONObject.put("nonce", UUID.randomUUID().toString());
            jSONObject.put("third_mid", this.thirdMid);
            jSONObject.put("third_aid", this.thirdAid);
            jSONObject.put("selectMode", this.selectMode);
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
