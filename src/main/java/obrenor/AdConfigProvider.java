package obrenor;

/** Ad and function settings read from the app's resources. */
public final class AdConfigProvider {
    private AdConfigProvider() {
    }

    /** A string resource looked up by its name; the name itself when there is none. */
    public static final class StringRes {
        private StringRes() {
        }

        public static String getString(String name) {
            String value = ResourceUtils.getStringByName(AppContext.getContext(), name);
            return value == null || value.isEmpty() ? name : value;
        }
    }
}
