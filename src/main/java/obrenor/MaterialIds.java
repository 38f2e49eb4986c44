package obrenor;

/**
 * The id under which a feed material is reported.
 */
public final class MaterialIds {
    public static final Companion Companion = new Companion();

    private MaterialIds() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String getMaterialId(SavedPageItem item) {
            return String.valueOf(item.id);
        }
    }
}
