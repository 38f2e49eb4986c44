/*
 * Lazily opens the private "frame_share_pref" preferences, in which FrameCache stores the time of
 * the last frame-list parse. It uses the application context from AppContextHolder.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

public final class FrameCache$5 extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final FrameCache$5 INSTANCE = new FrameCache$5();

    @Override
    public final SharedPreferences invoke() {
        return AppContextHolder.getContext().getSharedPreferences("frame_share_pref", Context.MODE_PRIVATE);
    }

    public FrameCache$5() {
        super(0);
    }

}
