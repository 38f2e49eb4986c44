/*
 * Keeps a stored marker in PrefsStore in step with a remote config value, and passes one
 * preference key's changes on to onConfigChanged. syncConfig writes the marker at once if
 * AppContextHolder is not ready. Otherwise it polls ConfigHolder3, and on the first non-empty
 * value it writes the marker and removes an entry through BookDao.
 */
package obrenor;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class ConfigSyncTask extends BaseSettingsTask implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public String getChannel() {
        return ApkChannelReader.getChannel(AppContextHolder.getContext());
    }

    @Override
    public boolean hasStoredFlag() {
        return PrefsStore.getBoolean(StringDecoder.decode(""));
    }

    @Override
    public void syncConfig() {
        if (!AppContextHolder.isReady()) {
            if (!hasStoredFlag()) {
                PrefsStore.putLong(StringDecoder.decode(""), 1L);
            }
            return;
        }
        // Waits up to six seconds for the value to become available
        for (int remainingSeconds = 6; remainingSeconds > 0; remainingSeconds--) {
            if (hasStoredFlag()) {
                return;
            }
            String value = ConfigHolder3.getValue();
            if (TextUtils.isEmpty(value)) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
            } else {
                PrefsStore.putLong(StringDecoder.decode(""), 1L);
                BookDao.getInstance().remove(StringDecoder.decode(""));
                return;
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android can pass a null key, so the key is checked for null before equals.
        if (key != null && key.equals(StringDecoder.decode(""))) {
            onConfigChanged();
        }
    }
}
