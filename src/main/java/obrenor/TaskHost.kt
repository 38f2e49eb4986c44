package obrenor

/** A presenter's host that hears of unzip tasks that failed. */
interface TaskHost {
  fun onTaskFailed(task: UnzipTask)
}
