package obrenor;

/**
 * App-wide screen state: whether the display has a notch (posted by SplashActivity).
 */
public final class StateHolder {
    public static final NotchState notchState = new NotchState();

    private StateHolder() {
    }

    public static final class NotchState {
        private volatile boolean hasNotch;

        public boolean getHasNotch() {
            return hasNotch;
        }

        public void setHasNotch(boolean hasNotch) {
            this.hasNotch = hasNotch;
        }
    }
}
