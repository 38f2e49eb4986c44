/*
 * Listener for the events of a file download: start, progress, pause, retry, errors, completion
 * and saving, plus a final task-finished call carrying the origin URL and source path.
 */
package obrenor;

import java.io.File;

public interface FileDownloadCallback {
    void onDownloadComplete(File file, int i);

    void onDownloadPause(File file, int i);

    void onDownloadResult(File file, int i, boolean z);

    void onDownloadStart(File file, int i);

    void onError(int i, Throwable th);

    void onFileSaved(String str, String str2, File file);

    void onProgress(File file, int i, long j);

    void onRetry(Throwable th, int i);

    void onTaskFinished(String originUrl, String sourcePath, File file, String str);
}
