// Stand-in for androidx.camera:camera-core's impl.Config (not served here): the option key type.
package androidx.camera.core.impl;

public interface Config {
    /** A configuration key, told apart by its id. */
    final class Option<T> {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }
}
