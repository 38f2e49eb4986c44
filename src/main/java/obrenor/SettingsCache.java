package obrenor;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Cache for user-configurable capture limit settings.
 */
@SuppressLint("LongLogTag")
public class SettingsCache extends PreferencesBase {
  static {
    StringTable.decode("");
    StringTable.decode("");
  }

  public static final String limitKeySuffix = StringTable.decode("");
  public static final String altLimitKeySuffix = StringTable.decode("");
  public static final String primaryLimitKey = StringTable.decode("");
  public static final String secondaryLimitKey = StringTable.decode("");
  public static final String enabledKey = StringTable.decode("");

  /** Lazily initialized singleton instance. */
  public static SettingsCache instance;

  public static SettingsCache getInstance(Context context) {
    if (instance == null) {
      synchronized (SettingsCache.class) {
        if (instance == null) {
          instance = new SettingsCache(context.getApplicationContext());
        }
      }
    }

    return instance;
  }

  public SettingsCache(Context context) {
    super(context, StringTable.decode(""));
  }

  public final int getPrimaryLimit() {
    int limit = getInt(primaryLimitKey, 1);
    return (limit > 0) ? limit : 1;
  }

  public final int getSecondaryLimit() {
    int limit = getInt(secondaryLimitKey, 1);
    return (limit > 0) ? limit : 1;
  }
  public boolean isEnabled() {
    return getInt(enabledKey, 0) == 1;
  }

  /**
   * Retrieves the capture limit for a particular scene.
   * A primary limit above 1 takes precedence over the stored value.
   *
   * @param scene Label for which capture limit is requested.
   * @return the capture limit for the specified scene, or 1 when disabled.
   */
  public int getLimitFor(String scene) {
    if (!isEnabled()) return 1;

    int limit = getInt(scene + limitKeySuffix, 1);
    // Ensure that the resulting limit is positive.
    limit = (limit > 0) ? limit : 1;

    // Prefer the primary limit when it is above 1.
    int locLimit = getPrimaryLimit();
    return (locLimit > 1) ? locLimit : limit;
  }

  /**
   * Retrieves the alternative capture limit for a particular scene.
   * A secondary limit above 1 takes precedence over the stored value.
   *
   * @param scene Label for which capture limit is requested.
   * @return the capture limit for the specified scene, or 1 when disabled.
   */
  public int getAltLimitFor(String scene) {
    if (!isEnabled()) return 1;

    int limit = getInt(scene + altLimitKeySuffix, 1);
    // Ensure that the returned limit is positive.
    limit = (limit > 0) ? limit : 1;

    // Prefer the secondary limit when it is above 1.
    int locLimit = getSecondaryLimit();
    return (locLimit > 1) ? locLimit : limit;

  }
}
