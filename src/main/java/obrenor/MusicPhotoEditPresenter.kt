package obrenor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Presenter of the music-photo editor as its unzip tasks use it: the host it reports to, the
 * tasks under way keyed by their name's hash code, and a main-thread scope for error handling.
 */
open class MusicPhotoEditPresenter(private val host: Any?) {
  private val tasks = HashMap<Int, UnzipTask>()
  private val scope = MainScope()

  fun host(): Any? = host

  fun tasksOf(): MutableMap<Int, UnzipTask> = tasks

  fun launchOnError(block: suspend CoroutineScope.() -> Unit) {
    scope.launch { block() }
  }

  /** A task whose archive was unpacked is no longer under way. */
  open fun onUnzipSucceeded(task: UnzipTask) {
    tasks.remove(task.name().hashCode())
  }
}
