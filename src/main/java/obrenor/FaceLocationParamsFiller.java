/*
 * Writes the parameters of a face-location request into a JSONObject: select mode, coeff, material
 * gender, checksum, a timestamp in seconds, a random nonce, material and activity ids, and a
 * one-element face_locations array built from the face rectangle. invoke casts its argument to
 * JSONObject, fills it and returns Unit, so the instance works as a one-argument Kotlin function.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FaceLocationParamsFiller
        extends Lambda
        implements Function1 {
    public final String $activityId;
    public final String $checksum;
    public final String $coeff;
    public final FaceRect $faceRect;
    public final String $materialGender;
    public final String $materialId;
    public final int $selectMode;

    /**
     * The first argument becomes $selectMode.
     */
    public FaceLocationParamsFiller(int i, String coeff, String materialGender, String checksum,
                                    String materialId, String activityId, FaceRect faceRect) {
        super(1);
        this.$selectMode = i;
        this.$coeff = coeff;
        this.$materialGender = materialGender;
        this.$checksum = checksum;
        this.$materialId = materialId;
        this.$activityId = activityId;
        this.$faceRect = faceRect;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-JSONObject argument fails with ClassCastException before any key is written.
        fillParams((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void fillParams(JSONObject param) {
        try {
            Intrinsics.checkNotNullParameter(param, "it");
            param.put("selectMode", this.$selectMode);
            param.put("coeff", this.$coeff);
            param.put("material_gender", this.$materialGender);
            param.put("checksum", this.$checksum);
            // Integer division gives whole seconds; timestamp and nonce are made at each fill, so
            // two fills of one instance differ.
            param.put("timestamp", System.currentTimeMillis() / 1000);
            param.put("nonce", UUID.randomUUID().toString());
            param.put("material_id", this.$materialId);
            param.put("activity_id", this.$activityId);
            JSONArray faceLocations = new JSONArray();
            // toJson runs on every fill, so a null faceRect fails here after the earlier keys are
            // already written.
            faceLocations.put(this.$faceRect.toJson());
            param.put("face_locations", faceLocations);
        } catch (Throwable e) {
            // JSONException and any other failure leave through rethrow unwrapped.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
