/*
 * Loads clip settings from a JSON config into a shared ConfigLoader and exposes them as a
 * ClipConfig. Creating the loader runs loadConfig. loadConfig opens the config stream, reads it
 * into one string and passes the parsed JSONObject to parseConfig, which replaces the config
 * field. load and update rerun the same path on the shared instance.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import android.content.Context;

import com.photo.edit.free.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class ConfigLoader {
    public static final FloatParam Companion = new FloatParam(null);
    /**
     * Reading IntParam's static field triggers IntParam's static initialisation, which constructs
     * the shared loader, so the first access to this class already loads the config.
     */
    public static final ConfigLoader instance = IntParam.INSTANCE.getConfigLoader();

    public static final class IntParam {
        public static final IntParam INSTANCE = new IntParam();
        public static final ConfigLoader configLoader = new ConfigLoader(null);

        public final ConfigLoader getConfigLoader() {
            return configLoader;
        }
    }

    public static final class FloatParam {
        public final ConfigLoader getInstance() {
            return ConfigLoader.getInstance();
        }

        public FloatParam() {
        }

        public FloatParam(DefaultConstructorMarker secondaryParams) {
            this();
        }
    }

    /**
     * Stays null until a parse succeeds, and a failed reload keeps the previous value.
     */
    public ClipConfig config;

    public ConfigLoader() {
        loadConfig();
    }

    public static ConfigLoader getInstance() {
        return instance;
    }

    /** ConfigHolder's entry: reads the config file again. */
    public static void load(Context context) {
        getInstance().loadConfig();
    }

    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // The loop stops once ready() reports no buffered input, and readLine strips line breaks,
        // so a file whose two lines are "{" and "}" becomes "{}".
        while (reader.ready()) {
            stringBuilder.append(reader.readLine());
        }
        return stringBuilder.toString();
    }

    public final void update(String jsonString) {
        // Reloads only for a non-empty string that contains the decoded marker, matched
        // case-sensitively because ignoreCase is false.
        if (!StringUtils.isEmpty(jsonString)
                && StringsKt.contains(jsonString, StringDecoder.decode(""), false)) {
            loadConfig();
        }
    }

    public final void parseConfig(JSONObject jsonObject) {
        // Missing keys do not throw: optDouble gives NaN, optInt gives 0 and optString gives an
        // empty string, so an empty object yields NaN durations, zero sizes and empty strings.
        float duration = (float) jsonObject.optDouble(StringDecoder.decode(""));
        float inactivity = (float) jsonObject.optDouble(StringDecoder.decode(""));
        int imageSize = jsonObject.optInt(StringDecoder.decode(""));
        int minClipDuration = jsonObject.optInt(StringDecoder.decode(""));

        String preDetectTime = jsonObject.optString(StringDecoder.decode(""));

        String obtainFacePoint = jsonObject.optString(StringDecoder.decode(""));

        String fileSize = jsonObject.optString(StringDecoder.decode(""));

        int clipLength = jsonObject.optInt(StringDecoder.decode(""));

        String concatNum = jsonObject.optString(StringDecoder.decode(""));

        String composeFile = jsonObject.optString(StringDecoder.decode(""));

        config = new ClipConfig(duration, inactivity, imageSize, minClipDuration, preDetectTime, obtainFacePoint, fileSize, clipLength, concatNum, composeFile);
    }

    public final ClipConfig getConfig() {
        return config;
    }

    public final void loadConfig() {
        try {
            // Runs before the stream is opened, on every load.
            CameraApp.Companion.init();
            InputStream inputStream = ConfigProvider.ConfigProperties.open(StringDecoder.decode(""));
            // A null stream leaves config unchanged.
            if (inputStream != null) {
                try {
                    JSONObject jSONObject = new JSONObject(readStream(inputStream));
                    parseConfig(jSONObject);
                } catch (Exception e) {
                    // an unreadable or malformed config is ignored
                } finally {
                    // Closing in finally releases the stream even when reading or parsing fails.
                    inputStream.close();
                }
            }
        } catch (Throwable throwable) {
            // Errors from init, open or close reach the caller unchecked, although loadConfig
            // declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public ConfigLoader(DefaultConstructorMarker secondaryParams) {
        this();
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
