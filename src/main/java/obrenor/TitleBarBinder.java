package obrenor;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Moves a fragment's title bar below the status bar: its height and top padding grow by the
 * status bar's height.
 */
public final class TitleBarBinder {
    private TitleBarBinder() {
    }

    public static void bind(Fragment fragment, View titleBar) {
        if (titleBar == null || fragment.getContext() == null) {
            return;
        }
        int id = fragment.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? fragment.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBar;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBar,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
