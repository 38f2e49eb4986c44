package obrenor;

/** Ad and function settings: texts from the app's resources, ad slots from remote config. */
public final class AdConfigProvider {
    public static final Companion Companion = new Companion();

    private AdConfigProvider() {
    }

    /** A trick type's native-ad position and index: remote config "<type>_ad_position" and "<type>_ad_index", 0 when unset. */
    public static final class Companion {
        public int getPosition(String type) {
            return ConfigProvider.getInt(type + "_ad_position", 0);
        }

        public int getIndex(String type) {
            return ConfigProvider.getInt(type + "_ad_index", 0);
        }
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
