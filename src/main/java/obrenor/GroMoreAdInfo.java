package obrenor;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/** What is known of a loaded GroMore ad: no price, and the one stand-in network. */
public final class GroMoreAdInfo {
    private GroMoreAdInfo() {
    }

    public static Double getEcpm(GMSplashAd ad) {
        return null;
    }

    public static String getNetworkName(GMSplashAd ad) {
        return "placeholder";
    }
}
