package obrenor;

import java.util.HashMap;

/** The screen of a prediction: its two photos, progress, tips, error codes and the result. */
public interface PredictView {
    void clearView();

    void showErrorTip(String tip);

    void showErrorCode(int code);

    /** imageKey: the scored photo's checksum; paths: "tPath"/"bPath" faces, "-1"/"1" results and each result's label. */
    void showResult(String imageKey, HashMap<String, String> paths);

    void showProgress();

    void hideProgress();

    void showLeftImage(String path);

    void showRightImage(String path);
}
