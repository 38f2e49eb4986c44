/*
 * Writes the parameters of a face-merge request into a JSONObject: select mode, mid, third_aid,
 * third_mid, checksum, a timestamp in seconds, a random nonce and the face_merge_infos array.
 * invoke casts its argument to JSONObject and returns Unit, so the instance serves as a
 * one-argument Kotlin function.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaceMergeParamsFiller
        extends Lambda implements Function1 {
    public final JSONArray $faceMergeInfos;

    public final int $selectMode;

    public final String $mid;

    public final String $thirdAid;

    public final String $thirdMid;

    public final String $checksum;

    @Override
    public Object invoke(Object obj) {
        fillParams((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void fillParams(JSONObject params) {
        try {
            Intrinsics.checkNotNullParameter(params, "it");
            params.put("selectMode", this.$selectMode);
            params.put("mid", this.$mid);
            params.put("third_aid", this.$thirdAid);
            params.put("third_mid", this.$thirdMid);
            params.put("checksum", this.$checksum);
            // Integer division gives whole seconds; timestamp and nonce are made at each fill, so
            // repeated fills of one instance differ.
            params.put("timestamp", System.currentTimeMillis() / 1000);
            params.put("nonce", UUID.randomUUID().toString());
            params.put("face_merge_infos", this.$faceMergeInfos);
        } catch (Throwable e) {
            // Any failure, including JSONException from put, is rethrown unwrapped.
            throw rethrow(e);
        }
    }

    /**
     * The first argument becomes $selectMode.
     */
    public FaceMergeParamsFiller(int i, String $mid, String $thirdAid, String $thirdMid, String $checksum, JSONArray $faceMergeInfos) {
        super(1);
        this.$selectMode = i;
        this.$mid = $mid;
        this.$thirdAid = $thirdAid;
        this.$thirdMid = $thirdMid;
        this.$checksum = $checksum;
        this.$faceMergeInfos = $faceMergeInfos;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
