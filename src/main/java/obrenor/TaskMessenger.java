package obrenor;

/** Answers for a download task's errors (DownloadTask.ErrorHandler.getResponder). */
public interface TaskMessenger {
}
