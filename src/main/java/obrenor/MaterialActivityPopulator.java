/*
 * Fills a JSONObject with the fields of a material and activity request: checksum, a fresh
 * timestamp and nonce, material and activity ids, select mode, target and current age, and
 * material and photo gender. invoke casts its argument to JSONObject, fills it through populate
 * and returns Unit, so an instance can act as a Kotlin Function1. Every value except the timestamp
 * and nonce comes from the constructor, in the same order as the fields.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class MaterialActivityPopulator extends Lambda implements Function1 {
    public final String checksum;
    public final String materialId;
    public final String activityId;
    public final int selectMode;
    public final String targetAge;
    public final String currentAge;
    public final String materialGender;
    public final String photoGender;

    public MaterialActivityPopulator(String str, String str2, String str3, int i, String str4, String str5, String str6, String str7) {
        super(1);
        this.checksum = str;
        this.materialId = str2;
        this.activityId = str3;
        this.selectMode = i;
        this.targetAge = str4;
        this.currentAge = str5;
        this.materialGender = str6;
        this.photoGender = str7;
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
            // This is Unix time in whole seconds, so 12345 ms becomes 12, and every call reads the
            // clock anew.
            jSONObject.put("timestamp", System.currentTimeMillis() / 1000);
            jSONObject.put("nonce", UUID.randomUUID().toString());
            // In org.json a null String value removes the key instead of storing JSON null, so a
            // null id or gender leaves that key absent.
            jSONObject.put("material_id", this.materialId);
            jSONObject.put("activity_id", this.activityId);
            jSONObject.put("selectMode", this.selectMode);
            jSONObject.put("targetAge", this.targetAge);
            jSONObject.put("currentAge", this.currentAge);
            jSONObject.put("material_gender", this.materialGender);
            jSONObject.put("photo_gender", this.photoGender);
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
