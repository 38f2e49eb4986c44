/*
 * Immutable cache settings, an enabled flag and a listener, filled in through the nested Builder
 * and copied once by the constructor when build() is called.
 */
package obrenor;

public class CacheOptions {
    private final boolean enabled;
    private final Listener listener;

    public CacheOptions(Builder builder) {
        this.enabled = builder.enabled;
        this.listener = builder.listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Unset values stay at false for enabled and null for the listener; each setter returns the
     * same builder so calls can be chained.
     */
    public static class Builder {
        private boolean enabled;
        private Listener listener;

        public CacheOptions build() {
            return new CacheOptions(this);
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
