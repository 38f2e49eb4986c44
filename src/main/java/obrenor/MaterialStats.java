package obrenor;

/**
 * Reports of feed materials shown on a page.
 */
public final class MaterialStats {
    private MaterialStats() {
    }

    public static void reportShow(String title, String subtitle, String kind, String materialId,
            String position, String source, String page, String thumb) {
        EventLogger.logEvent("material_show", title, subtitle, kind, materialId, position, source, page, thumb);
    }
}
