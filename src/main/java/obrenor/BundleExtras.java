package obrenor;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Kotlin's `to` under the name SplashActivity calls.
 */
public final class BundleExtras {
    private BundleExtras() {
    }

    public static Pair<String, Boolean> flagPair(String key, Boolean value) {
        return TuplesKt.to(key, value);
    }
}
