/*
 * Routes 7z extraction outcomes for one UnzipTask back to its presenter.
 */
package obrenor

import com.hzy.lib7z.IExtractCallback

internal class ExtractCallbackImpl(
  private val presenter: MusicPhotoEditPresenter,
  private val task: UnzipTask
) : IExtractCallback {
  override fun onError(errorCode: Int, message: String?) {
    // The suspend cleanup runs inside presenter.launchOnError.
    presenter.launchOnError {
      removeTaskOnError(presenter, task)
    }
  }

  override fun onSucceed() {
    presenter.onUnzipSucceeded(task)
  }
}
