/*
 * Runs HTTP downloads on a shared pool and reports each one through a Task that the listener is
 * handed. download works out the target file, then Task.run opens the connection, streams the body
 * to disk and posts onStart, onProgress, then onSuccess or onError to the main looper. The worker
 * writes the Task's volatile fields while the listener and pause read or change them from other
 * threads.
 */
package obrenor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file over HTTP into the download folder of its type (FilePathUtils), named by the
 * caller's name plus the URL's extension, and reports start, progress, success or error to the
 * listener on the main thread.
 */
public final class DownloadRequest {
    /**
     * Values of Task.status: a task goes from PENDING to RUNNING, then to COMPLETED, ERROR or
     * PAUSED, and reset puts it back to PENDING.
     */
    public static final byte STATUS_PENDING = 0;
    public static final byte STATUS_RUNNING = 1;
    public static final byte STATUS_COMPLETED = 2;
    public static final byte STATUS_ERROR = 3;
    public static final byte STATUS_PAUSED = 4;

    /**
     * At most two downloads run at once; later ones wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public DownloadRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void download(String url, String name, int type, ProgressListener listener) {
        String path = url.split("[?#]", 2)[0];
        String lastSegment = path.substring(path.lastIndexOf('/') + 1);
        int dot = lastSegment.lastIndexOf('.');
        String extension = dot >= 0 ? lastSegment.substring(dot) : "";
        File target = new File(FilePathUtils.getDownloadFilePath(context, type), name + extension);
        Task task = new Task(url, target);
        EXECUTOR.execute(() -> task.run(listener));
    }

    static final class Task implements DownloadTask {
        private final String url;
        private final File target;
        private volatile byte status = STATUS_PENDING;
        /**
         * Stays -1 until the headers are read, and stays -1 when the server sends no length;
         * getProgress then reports 0.
         */
        private volatile long totalBytes = -1;
        private volatile long downloadedBytes;
        private volatile Throwable error;

        Task(String url, File target) {
            this.url = url;
            this.target = target;
        }

        void run(ProgressListener listener) {
            status = STATUS_RUNNING;
            MAIN.post(() -> listener.onStart(this));
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // Any status other than 200 goes to the catch below, which deletes the target
                    // and posts onError.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    totalBytes = connection.getContentLengthLong();
                    target.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int lastProgress = -1;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            // pause() changes the status from another thread. The loop checks it
                            // between chunks and returns without posting onSuccess or onError,
                            // while the finally still disconnects.
                            if (status == STATUS_PAUSED) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            downloadedBytes += n;
                            int progress = getProgress();
                            // Posts only when the whole percent changes, so the main thread gets
                            // one callback per percent value rather than one per 8 KB chunk.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                MAIN.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                status = STATUS_COMPLETED;
                MAIN.post(() -> listener.onSuccess(this));
            } catch (IOException | RuntimeException e) {
                error = e;
                status = STATUS_ERROR;
                target.delete();
                MAIN.post(() -> listener.onError(this));
            }
        }

        @Override
        public int getProgress() {
            // Whole percent, rounded down: 4096 of 8192 bytes gives 50.
            return totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
        }

        @Override
        public long getTotalBytes() {
            return totalBytes;
        }

        @Override
        public long getDownloadedBytes() {
            return downloadedBytes;
        }

        @Override
        public void reset() {
            status = STATUS_PENDING;
            downloadedBytes = 0;
            error = null;
        }

        @Override
        public boolean pause() {
            if (status != STATUS_RUNNING) {
                return false;
            }
            status = STATUS_PAUSED;
            return true;
        }

        @Override
        public byte getStatus() {
            return status;
        }

        @Override
        public void free() {
            // Keeps a finished file and deletes a partial or failed one, such as the file left
            // after pause.
            if (status != STATUS_COMPLETED) {
                target.delete();
            }
        }

        @Override
        public Throwable getError() {
            return error;
        }

        @Override
        public boolean isRunning() {
            return status == STATUS_RUNNING;
        }

        @Override
        public String getTargetFilePath() {
            return target.getAbsolutePath();
        }
    }
}
