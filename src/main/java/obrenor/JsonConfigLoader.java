/*
 * Copies five string fields from a JSON object into a ConfigManager builder with a callback that
 * does nothing, then hands the builder to ConfigManager.load. A null object returns at once, and
 * any exception raised while reading or loading is caught and dropped.
 */
package obrenor;

import android.content.Context;

import org.json.JSONObject;

public class JsonConfigLoader {
    public Context context;

    public JsonConfigLoader(Context context) {
        this.context = context;
    }

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // optString yields an empty string for a missing key, so absent fields reach the
            // builder as empty, not null.
            String optString = json.optString(StringDecoder.decode(""));
            String optString2 = json.optString(StringDecoder.decode(""));
            String optString3 = json.optString(StringDecoder.decode(""));
            String optString4 = json.optString(StringDecoder.decode(""));
            String optString5 = json.optString(StringDecoder.decode(""));
            ConfigManager.ConfigBuilder builder = ConfigManager.builder(context);
            builder.setValue1(optString);
            builder.setValue2(optString2);
            builder.setValue3(optString3);
            builder.setValue4(optString4);
            builder.setValue5(optString5);
            builder.setCallback(new ConfigCallback() {
                @Override
                public void onConfigLoaded(Context context, String str) {
                }
            });
            ConfigManager.load(builder);
        } catch (Exception unused) {
        }
    }
}
