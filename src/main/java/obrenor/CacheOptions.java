package obrenor;

public class CacheOptions {
    public CacheOptions(Builder builder) {

    }

    /**
     * Each setter returns this so calls can be chained before build().
     */
    public static class Builder {



        public CacheOptions build() {
            return new CacheOptions(this);
        }

        public Builder setListener(Listener listener) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return this;
        }
    }
}
