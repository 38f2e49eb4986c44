package obrenor;

/**
 * Told by a result view when the user picks a value on it or taps its free button.
 */
public interface ResultViewListener {
    void onSelected(String value);

    void onFreeClicked();
}
