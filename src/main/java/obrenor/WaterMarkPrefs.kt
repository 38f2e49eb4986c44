/*
 * Opens the app's watermark shared preferences in private mode (0) on each call.
 */
package obrenor

import android.content.SharedPreferences

import com.photo.edit.free.CameraApp

object WaterMarkPrefs : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return CameraApp.getInstance().getSharedPreferences("water_mark_share_pref", 0)
    }
}
