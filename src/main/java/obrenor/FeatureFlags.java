/*
 * Reads settings from ConfigProvider by fixed keys and turns them into booleans, range-checked
 * numbers or strings, with a built-in default for each read. Boolean getters use one of two tests:
 * "== 1" enables only on exactly 1, while "!= 0" enables on any nonzero value. Out-of-range
 * numbers are replaced by the default rather than pinned to the nearest bound. Some answers also
 * depend on AppContextHolder.isReady() or FeatureGate groups, and a few methods return constants
 * without reading any setting.
 */
package obrenor;

public class FeatureFlags {
    public static boolean isFlagOne() {
        // Uses the nonzero test, so a stored 2 or -1 also counts as on; with default 1, the flag
        // reads as on unless the setting yields 0.
        return ConfigProvider.getInt("UGzNdIX", 1) != 0;
    }

    public static boolean isFlagTwo() {
        // Only exactly 1 enables this flag; a stored 2 reads as off, unlike the "!= 0" getters.
        return ConfigProvider.getInt("La2vr74", 0) == 1;
    }

    public static boolean isFlagThree() {
        return ConfigProvider.getInt("vGrf3Dl", 0) == 1;
    }

    public static long getIntervalSeconds() {
        int value = ConfigProvider.getInt("3maANl", 7);
        // The bounds 1 and 999 are inclusive, and anything outside them falls back to 7: 0 or 1000
        // give 7, while 999 passes through, widened to long.
        boolean valid = value >= 1 && value <= 999;
        return valid ? value : 7L;
    }

    public static boolean isFlagFour() {
        return ConfigProvider.getInt("eaViyux", 0) == 1;
    }

    public static boolean isFlagFive() {
        return ConfigProvider.getInt("tGwmPO7", 0) == 1;
    }

    public static String getStringSetting() {
        return ConfigProvider.getString("uGdcIOl", "");
    }

    public static boolean isFlagSix() {
        return ConfigProvider.getInt("3afuLSj", 1) == 1;
    }

    public static boolean isFlagSeven() {
        // Before the app context is ready, this answers true without reading config, whereas
        // isFlagNineteen and isFlagTwentyFive answer false in that state.
        if (!AppContextHolder.isReady()) {
            return true;
        }
        return ConfigProvider.getInt("WYG5vL", 1) == 1;
    }

    public static boolean isFlagEight() {
        return ConfigProvider.getInt("eGPSBpn", 1) == 1;
    }

    public static boolean isFlagNine() {
        return ConfigProvider.getInt("jHa0T7J", 1) == 1;
    }

    public static boolean isFlagTen() {
        return ConfigProvider.getInt("GHKLrUi", 0) == 1;
    }

    public static boolean isFlagEleven() {
        return ConfigProvider.getInt("HG7oxq2", 1) == 1;
    }

    public static boolean isFlagTwelve() {
        return ConfigProvider.getInt("GHuQYcE", 0) == 1;
    }

    public static int getRetryCount() {
        int value = ConfigProvider.getInt("CaAeOrM", 4);
        boolean valid = value >= 1 && value <= 999;
        return valid ? value : 4;
    }

    public static boolean isFlagThirteen() {
        return ConfigProvider.getInt("5Gm1GC4", 0) == 1;
    }

    public static boolean isFlagFourteen() {
        return ConfigProvider.getInt("NHvcTrg", 0) == 1;
    }

    public static boolean isMitianFlagEnabled() {
        // When the MITIAN gate is off, the stored value is never read and the result is false.
        if (FeatureGate.isEnabled(FeatureGate.FlagGroup.MITIAN)) {
            return ConfigProvider.getInt("AGlfUys", 0) == 1;
        }
        return false;
    }

    public static String getSecondaryString() {
        return ConfigProvider.getString("gGZTVGj", "");
    }

    public static int getIntOrDefault(int defaultValue) {
        int value = ConfigProvider.getInt("sG0CU8x", defaultValue);
        // Any value below 1 returns the caller's argument, and there is no upper bound: with
        // argument 5, a stored 0 gives 5 and a stored 12 gives 12.
        return value >= 1 ? value : defaultValue;
    }

    public static boolean isFlagFifteen() {
        return ConfigProvider.getInt("FGOdcmw", 0) == 1;
    }

    public static boolean isFlagSixteen() {
        return ConfigProvider.getInt("0aW48yn", 1) != 0;
    }

    public static boolean isFlagSeventeen() {
        return ConfigProvider.getInt("lPpx4Tg", 1) != 0;
    }

    public static boolean isFlagEighteen() {
        return ConfigProvider.getInt("SGr2yGc", 1) != 0;
    }

    public static int getLevelCount() {
        int value = ConfigProvider.getInt("3b2g9W", 0);
        // Accepts 0 to 10 inclusive; 11 or -1 give 0.
        return value >= 0 && value <= 10 ? value : 0;
    }

    public static int getBaseNumber() {
        // No range check, so zero or negative values reach callers unchanged.
        return ConfigProvider.getInt("iHeqWUs", 10);
    }

    public static int getIntOrFallback(int defaultValue) {
        int value = ConfigProvider.getInt("vPLwcWs", defaultValue);
        return value >= 1 ? value : defaultValue;
    }

    public static boolean isFlagNineteen() {
        if (!AppContextHolder.isReady()) {
            return false;
        }
        return ConfigProvider.getInt("yzlptL", 0) == 1;
    }

    public static int getTimeoutMillis() {
        int value = ConfigProvider.getInt("qa8Pcjd", 3000);
        // Zero is rejected and 5000 is accepted: 6000 or 0 give 3000, and 5000 passes.
        boolean valid = value > 0 && value <= 5000;
        return valid ? value : 3000;
    }

    public static int getAtLeastOneCount() {
        int value = ConfigProvider.getInt("XHJmDxN", 1);
        // Raises 0 or negatives to 1 rather than restoring the default, so -3 gives 1 and 5 stays
        // 5.
        return Math.max(value, 1);
    }

    public static int getCappedCount() {
        int value = ConfigProvider.getInt("SGbSLUq", 10);
        // Valid range is 1 to 100 inclusive; 101 or 0 give 10.
        boolean valid = value >= 1 && value <= 100;
        return valid ? value : 10;
    }

    public static boolean isFlagTwenty() {
        return ConfigProvider.getInt("PHk9KuB", 0) == 1;
    }

    public static boolean isFlagTwentyOne() {
        return ConfigProvider.getInt("ZjTxFh", 1) == 1;
    }

    public static int getIntOrKeep(int originalValue) {
        int value = ConfigProvider.getInt("bPcwRgV", originalValue);
        return value >= 1 ? value : originalValue;
    }

    public static long getLongDelayMillis() {
        return ConfigProvider.getLong("HHgJzqb", 25000L);
    }

    public static boolean isFlagTwentyTwo() {
        return ConfigProvider.getInt("gHua9iz", 0) == 1;
    }

    public static boolean shouldUseRoutingMode() {
        // With the routing groups enabled, the result is isNeverEnabled(); otherwise the kGUb8hT
        // setting is read only when isAlwaysTrue() returns false.
        boolean routingEnabled = FeatureGate.isEnabled(FeatureGate.FlagGroup.XINLV, FeatureGate.FlagGroup.ROUGUANG);
        if (routingEnabled) {
            return isNeverEnabled();
        }
        return isAlwaysTrue() ? false : ConfigProvider.getInt("kGUb8hT", 1) != 0;
    }

    public static int getQueueSize() {
        // Returned without validation, so zero or negative sizes pass through.
        return ConfigProvider.getInt("rGx9gmk", 500);
    }

    public static boolean isFlagTwentyThree() {
        return ConfigProvider.getInt("TakoaqR", 1) != 0;
    }

    public static boolean isPlatformEnabled() {
        return AppContextHolder.isReady();
    }

    public static int getModeLevel() {
        int value = ConfigProvider.getInt("Oa8yJxG", 0);
        // Only 0, 1 or 2 survive; 3 gives 0.
        return value >= 0 && value <= 2 ? value : 0;
    }

    public static int getPositiveCount() {
        int value = ConfigProvider.getInt("g9mdv", 5);
        // Zero and negatives give 5; large values pass through.
        return value > 0 ? value : 5;
    }

    public static String getLabelString() {
        return ConfigProvider.getString("WaKJTZo", "");
    }

    public static long getLongPeriodMillis() {
        return ConfigProvider.getLong("PGhTK11", 3000L);
    }

    public static boolean isFlagTwentyFour() {
        return ConfigProvider.getInt("LP1u5sH", 0) == 1;
    }

    public static boolean isFlagTwentyFive() {
        if (!AppContextHolder.isReady()) {
            return false;
        }
        return ConfigProvider.getInt("wHGbpxM", 0) == 1;
    }

    public static int getIntOrOriginal(int originalValue) {
        int value = ConfigProvider.getInt("FGF3DJ9", originalValue);
        return value >= 1 ? value : originalValue;
    }

    public static String getAltString() {
        return ConfigProvider.getString("TagAuYJ", "");
    }

    /**
     * These constant methods ignore ConfigProvider, so callers get a fixed answer whatever the
     * remote settings hold.
     */
    public static boolean isNeverEnabled() {
        return false;
    }

    public static boolean isDisabledFlagTwo() {
        return false;
    }

    public static boolean isAlwaysTrue() {
        return true;
    }

    // Ad-free mode: ads still show (NewcomerGuideAdsManager skips its ads when this is true).
    public static boolean isAdFree() {
        return false;
    }

    // SavePreviewActivity shows the new save-state views when this is true.
    public static boolean isNewSaveStyle() {
        return true;
    }
}
