package obrenor;

/** Where the promotion lists are fetched and how often they may be refreshed. */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String url() {
        return HostUrlsKt.getPromotionHost() + "cut/v1/promotion/list";
    }

    /** Minutes between two refreshes of the same promotion types. */
    public static int refreshIntervalMinutes() {
        return 60;
    }
}
