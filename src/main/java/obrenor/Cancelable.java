package obrenor;

/**
 * A started ad request that can be called off. Companion.empty() is one that does nothing.
 */
public interface Cancelable {
    Companion Companion = new Companion();

    void cancel();

    final class Companion {
        private static final Cancelable EMPTY = () -> {
        };

        public Cancelable empty() {
            return EMPTY;
        }
    }
}
