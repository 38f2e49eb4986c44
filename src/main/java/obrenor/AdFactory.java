package obrenor;

import android.content.Context;

/**
 * The picker engine's factory (AdFactoryImpl): the layout for each of its screens and items, the
 * callback for the picked items, and the engines of each kind it hands out.
 */
public interface AdFactory {
    LayoutResolver getLayoutResolver();

    AdCallback2<AdItem2> createCallback();

    BannerAd getBannerAd();

    InterstitialAd getInterstitialAd();

    SplashAd getSplashAd();

    FeedAd getFeedAd();

    VideoAd getVideoAd();

    AdLoader getNativeAd();

    RewardAd getRewardAd();

    /** The layout id for a screen or item type, 0 for a type without one. */
    interface LayoutResolver {
        int resolveLayout(Context context, int type);
    }

    /** The kinds of engine a factory hands out; only their type is named. */
    interface BannerAd {
    }

    interface SplashAd {
    }

    interface FeedAd {
    }

    interface VideoAd {
    }

    interface RewardAd {
    }
}
