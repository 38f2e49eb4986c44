package obrenor;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** An ad-load event: its name and fields, written to the log when sent. */
public class TrackEvent {
    public final String name;
    public final Map<String, Object> fields = new LinkedHashMap<>();

    protected TrackEvent(String name) {
        this.name = name;
    }

    protected final void put(String key, Object value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    public void send() {
        Log.i("AdTrack", name + " " + fields);
    }
}
