package obrenor;

/** Start-up hook of the hidden-string holders: takes its argument and does nothing else. */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init(String name) {
    }
}
