package obrenor;

import java.util.ArrayList;

/**
 * Receives what the image picker hands back: the picked items, or a cancel.
 */
public interface AdCallback2<T> {
    void onResult(ArrayList<T> data);

    void onCancel();
}
