/*
 * Declares the contract for a download job that reports progress, byte counts, status, errors and
 * its target path. It also declares nested interfaces for starting a job and for mapping a failure
 * into a TaskMessage, which is then classified as recoverable, fatal, retryable or skippable.
 */
package obrenor;

public interface DownloadTask {
    int getProgress();

    long getTotalBytes();

    long getDownloadedBytes();

    void reset();

    boolean pause();

    byte getStatus();

    void free();

    Throwable getError();

    boolean isRunning();

    String getTargetFilePath();

    public interface Starter {
        void start();
    }

    public interface ErrorHandler {
        TaskMessenger getResponder();

        TaskMessage mapError(Throwable error);

        boolean isRecoverable(TaskMessage message);

        boolean isFatal(TaskMessage message);

        boolean shouldRetry(TaskMessage message);

        boolean shouldSkip(TaskMessage message);
    }
}
