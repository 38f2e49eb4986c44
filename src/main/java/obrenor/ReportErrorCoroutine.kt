/*
 * Signals failure to a TaskHost host and removes the task, keyed by its name's hashCode.
 */
package obrenor

internal suspend fun reportError(thiz: MusicPhotoEditPresenter, task: UnzipTask) {
  (thiz.host() as? TaskHost)?.onTaskFailed(task)
  thiz.tasksOf().remove(task.name().hashCode())
}
