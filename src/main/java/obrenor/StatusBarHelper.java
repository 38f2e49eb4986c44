/*
 * Wraps one ImmersionBar created for either an activity or a fragment. Each setter passes one
 * setting to that builder, and apply calls its init, which is what puts the settings on the
 * window. So make all settings first and call apply last; settings made after apply need another
 * apply. applyStatusBar is static and works without an instance.
 */
package obrenor;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/** Status and navigation bar settings over ImmersionBar, applied together by apply(). */
public final class StatusBarHelper {
    public final ImmersionBar bar;

    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper getInstance(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    public static StatusBarHelper with(Fragment fragment) {
        return new StatusBarHelper(ImmersionBar.with(fragment));
    }

    /** Sizes the fragment's status-bar placeholder view to the status bar's height. */
    public static void applyStatusBar(Fragment fragment, View statusBar) {
        // A null placeholder is skipped.
        if (statusBar != null) {
            ImmersionBar.setStatusBarView(fragment, statusBar);
        }
    }

    public void setStatusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
    }

    public void setDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
    }

    public void setDarkMode(boolean dark) {
        // Makes the same call as setDarkFont: true asks for dark status bar text and icons.
        bar.statusBarDarkFont(dark);
    }

    public void setTransparent(boolean transparent) {
        // false does nothing; it does not undo an earlier transparent setting.
        if (transparent) {
            bar.transparentStatusBar();
        }
    }

    public void addFlags(BarHide flags) {
        bar.hideBar(flags);
    }

    public void setNavigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
    }

    public void setNavigationBarLight(boolean light) {
        // light is passed as the dark-icon flag, so true asks for dark navigation icons, which
        // suit a light bar.
        bar.navigationBarDarkIcon(light);
    }

    public void apply() {
        bar.init();
    }
}
