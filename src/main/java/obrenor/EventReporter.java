/*
 * Turns several call shapes into one event record. Integers and booleans become strings, with
 * booleans first mapped to 1 or 0. Three strings are stored in a Bundle under looked-up keys, and
 * the Bundle goes to the inherited logBundle with a fixed id and two more looked-up strings. The
 * flag and count variants all funnel into sendWithBundle, which writes into a caller's Bundle when
 * one is given, while sendTriple always builds a fresh Bundle.
 */
package obrenor;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("LongLogTag")
public abstract class EventReporter extends BaseLogger {
    public EventReporter(String tag, int level, boolean verbose, boolean disabled) {
        super(tag, level, verbose, disabled);
    }

    /**
     * Counts are sent as decimal text, so sendWithCounts("x", 3, 0) reaches sendTriple as "x",
     * "3", "0".
     */
    public void sendWithCounts(String param1, int param2, int param3) {
        sendTriple(param1, String.valueOf(param2), String.valueOf(param3));
    }

    public void sendTriple(String tagId, String valueA, String valueB) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.lookup(""), tagId);
        bundle.putString(StringDecoder.lookup(""), valueA);
        bundle.putString(StringDecoder.lookup(""), valueB);
        logBundle(67248245, bundle, 0,
                StringDecoder.lookup(""),
                StringDecoder.lookup(""));
    }

    public final void sendWithFlags(String eventId, boolean flagOne, boolean flagTwo, Bundle extras) {
        // A true flag becomes 1 and a false flag becomes 0, so sendWithFlags("e", true, false,
        // null) ends with "1" and "0" in the Bundle.
        int first = flagOne ? 1 : 0;
        int second = flagTwo ? 1 : 0;
        Bundle payload = (extras != null) ? extras : new Bundle();
        sendWithCountsAndBundle(eventId, first, second, payload);
    }

    public final void sendWithCountsAndBundle(String eventId, int a, int b, Bundle extras) {
        sendWithBundle(eventId, String.valueOf(a), String.valueOf(b), extras);
    }

    public final void sendWithBundle(String tag, String flag, String category, Bundle extras) {
        // The three entries are put into the passed Bundle itself, so the caller's extras come
        // back holding them, and any values already under those keys are replaced.
        Bundle bundle = (extras != null) ? extras : new Bundle();
        bundle.putString(StringDecoder.lookup(""), tag);
        bundle.putString(StringDecoder.lookup(""), flag);
        bundle.putString(StringDecoder.lookup(""), category);
        logBundle(67248245, bundle, 0,
                StringDecoder.lookup(""),
                StringDecoder.lookup(""));
    }

    public void sendWithFlagsNoBundle(String eventId, boolean flagOne, boolean flagTwo) {
        // Passes null extras, so a new empty Bundle is used downstream.
        sendWithFlags(eventId, flagOne, flagTwo, null);
    }
}
