/*
 * Contract for a named on/off setting that also receives string value changes.
 */
package obrenor;

public interface SettingsCallback {

    void setFlag(boolean enabled);

    String getName();

    boolean isEnabled();

    void onValueChanged(String value);
}
