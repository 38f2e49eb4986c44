/*
 * Turns a parsed reply into a ResultWrapper of ChangeImage for callers that take a Kotlin
 * one-argument function. The result is always a new wrapper, and its data is set only when a
 * changeImages array is found.
 */
package obrenor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a baby-prediction reply: {changeImages: [{url, coeff, label}]}. Each image is filed under
 * its coeff ("-1", "1"), the keys the preview reads. Anything else gives an empty result.
 */
public final class BabyResultMapper extends Lambda<ResultWrapper<ChangeImage>> implements Function1<Object, ResultWrapper<ChangeImage>> {
    /**
     * Shared instance; the mapper holds no state, so one serves every call.
     */
    public static final BabyResultMapper INSTANCE = new BabyResultMapper();

    public BabyResultMapper() {
        // Declares an arity of one, matching Function1.
        super(1);
    }

    @Override
    public final ResultWrapper<ChangeImage> invoke(Object json) {
        ResultWrapper<ChangeImage> result = new ResultWrapper<>();
        // Anything that is not a JSONObject, or one without a changeImages array, yields null
        // here.
        JSONArray images = json instanceof JSONObject ? ((JSONObject) json).optJSONArray("changeImages") : null;
        if (images == null) {
            // The wrapper goes back with no data set at all, not with an empty list.
            return result;
        }
        List<ChangeImage> list = new ArrayList<>();
        for (int i = 0; i < images.length(); i++) {
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            JSONObject item = images.optJSONObject(i);
            if (item != null) {
                // A missing or non-numeric coeff reads as 0. The same number becomes the string
                // key, so coeff -1 is filed under "-1".
                int coeff = item.optInt("coeff");
                list.add(new ChangeImage(item.optString("url"), coeff, String.valueOf(coeff), item.optString("label")));
            }
        }
        result.setData(list);
        return result;
    }
}
