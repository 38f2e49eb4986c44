package obrenor

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens: sets the content view from [layoutId], then the status bar.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Cleared by the splash while it shows. */
    @JvmField
    var isSplashDone = true

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initImmersiveBar()
    }

    open fun initImmersiveBar() {
    }

    /** DownloadGuard asks with request 9000; its answer goes on to the screens' onActivityResult. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == DownloadGuard.REQUEST_CODE) {
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            onActivityResult(requestCode, if (granted) RESULT_OK else RESULT_CANCELED, null)
        }
    }

    /** Adds a presenter fragment, one that has no view, to this screen. */
    fun attachPresenter(presenter: Fragment) {
        supportFragmentManager.beginTransaction().add(presenter, presenter.javaClass.name).commitNow()
    }
}
