package obrenor;

/**
 * Events of a download started through DownloadRequest, delivered on the main thread. A failed
 * download is reported through onError, which listeners that only know onFailure receive there.
 */
public interface ProgressListener {
    void onProgress(int progress);

    default void onStart(DownloadTask task) {
    }

    void onSuccess(DownloadTask task);

    default void onError(DownloadTask task) {
        onFailure(task);
    }

    default void onFailure(DownloadTask task) {
    }

    default void onCancel(DownloadTask task) {
    }
}
