package obrenor

import com.hzy.lib7z.Z7Extractor
import java.io.File

internal suspend fun unzip(thiz: MusicPhotoEditPresenter, task: UnzipTask) {
  try {
    val path = File(task.path()).parent
    // Extract next to the archive, into a folder named after the task
    val outPath = (path?.plus(File.separator) ?: "") + task.name()
    Z7Extractor.extract7z(
      task.path(), outPath, ExtractCallbackImpl(thiz, task), false, true
    )
  } catch (e: Exception) {
    // Failures that throw instead of reaching the callback still drop the task through
    // reportError.
    thiz.launchOnError { reportError(thiz, task) }
  }
}
