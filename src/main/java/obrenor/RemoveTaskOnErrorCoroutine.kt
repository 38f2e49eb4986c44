/*
 * Reports failure to a TaskHost host, then unregisters the task.
 */
package obrenor

internal suspend fun removeTaskOnError(thiz: MusicPhotoEditPresenter, task: UnzipTask) {
  (thiz.host() as? TaskHost)?.onTaskFailed(task)
  thiz.tasksOf().remove(task.name().hashCode())
}
