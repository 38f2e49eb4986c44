package obrenor;

import android.content.Context;
import android.widget.Toast;

/** Toasts with a chosen length (Toast.LENGTH_SHORT or LENGTH_LONG); short by default. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        ToastUtil.show(context, resId);
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtil.show(context, text);
    }
}
