package obrenor;

/**
 * A task that keeps a stored setting in step with the config: a subclass names its channel,
 * says whether the setting is stored, and syncs it. A config change syncs again off the caller's
 * thread (a sync may wait for the config).
 */
public abstract class BaseSettingsTask {
    public abstract String getChannel();

    public abstract boolean hasStoredFlag();

    public abstract void syncConfig();

    public void onConfigChanged() {
        new Thread(this::syncConfig, "settings-sync").start();
    }
}
