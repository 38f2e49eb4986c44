package org.lorvaria.mediation.core;

/**
 * Stand-in for the closed mediation SDK's ad switch: one on/off switch for all ad units, on
 * until the app turns it off.
 */
public final class AdSwitch {
    public static final AdSwitch instance = new AdSwitch();

    public enum State {
        ON,
        OFF
    }

    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static State getState(String unitId) {
        return instance.enabled ? State.ON : State.OFF;
    }
}
