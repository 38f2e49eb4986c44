package obrenor;

/** A download task's error as DownloadTask.ErrorHandler sorts it. */
public class TaskMessage {
}
