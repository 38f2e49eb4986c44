/*
 * Options pairing BaseOptions' visibility value with a mutable enabled flag.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToggleOptions extends BaseOptions {
    public boolean enabled;

    public ToggleOptions(boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument form: mask bit 1 replaces visible with false, and bit 2 replaces
        // enabled with false. For example, mask 3 gives (false, false).
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public ToggleOptions(boolean visible, boolean enabled) {
        super(visible);
        this.enabled = enabled;
    }
}
