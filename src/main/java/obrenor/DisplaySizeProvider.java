/*
 * Supplies the screen size as a Size through a zero-argument Kotlin function, whose single shared
 * INSTANCE serves as a lazy initializer.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Size;

public final class DisplaySizeProvider extends Lambda<Size> implements Function0<Size> {

    public static final DisplaySizeProvider INSTANCE;

    @Override
    public final Size invoke() {
        return new Size(ScreenUtil.getScreenSize().x, ScreenUtil.getScreenSize().y);
    }

    public DisplaySizeProvider() {
        super(0);
    }

    static {
        INSTANCE = new DisplaySizeProvider();
    }
}
