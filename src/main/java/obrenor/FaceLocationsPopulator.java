/*
 * Writes the fields of one face-locations request into a JSONObject: select mode, checksum, a
 * fresh timestamp and nonce, the face locations array, and the coeff and age strings. invoke casts
 * its argument to JSONObject, fills it through populate and returns Unit, so an instance can serve
 * as a Kotlin Function1.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaceLocationsPopulator extends Lambda implements Function1 {
    public final int selectMode;
    public final String checksum;
    public final JSONArray faceLocations;
    public final String coeff;
    public final String age;

    public FaceLocationsPopulator(int i, String str, JSONArray jSONArray, String str2, String str3) {
        super(1);
        this.selectMode = i;
        this.checksum = str;
        this.faceLocations = jSONArray;
        this.coeff = str2;
        this.age = str3;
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
            jSONObject.put("checksum", this.checksum);
            // The value is in seconds, not milliseconds, because integer division truncates, so
            // 12345 ms gives 12. Each call reads the clock again, so reusing one instance gives a
            // new timestamp.
            jSONObject.put("timestamp", System.currentTimeMillis() / 1000);
            // Each call creates a new random UUID string.
            jSONObject.put("nonce", UUID.randomUUID().toString());
            jSONObject.put("face_locations", this.faceLocations);
            jSONObject.put("coeff", this.coeff);
            jSONObject.put("age", this.age);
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
