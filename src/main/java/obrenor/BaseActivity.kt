package obrenor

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

    /** Adds a presenter fragment, one that has no view, to this screen. */
    fun attachPresenter(presenter: Fragment) {
        supportFragmentManager.beginTransaction().add(presenter, presenter.javaClass.name).commitNow()
    }
}
