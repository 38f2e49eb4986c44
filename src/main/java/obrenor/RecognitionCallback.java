package obrenor;

/**
 * Told by a RecognitionController when a run starts, when its result text changes, and when it
 * ends without a result (the text or photo, the error code and the message to show, or null).
 */
public interface RecognitionCallback {
    void onStart();

    void onResult(String text, int errorCode, String errorMessage);

    void onTextChanged(String text);
}
