/*
 * Supplies the ad parts an AdFactory asks for: a resolver that maps numeric ad types to layout
 * resources, a result callback, and one ad object per format. Only the banner request reaches a
 * real provider, through AdProviderFactory.getBanner(). Every other format getter returns null, so
 * callers must check for null before use.
 */
package obrenor;

import android.content.Context;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;

public class AdFactoryImpl implements AdFactory {
    @Override
    public LayoutResolver getLayoutResolver() {
        return new LayoutResolver() {
            @Override
            public int resolveLayout(Context context, int type) {
                // Stays 0 for any type without a case, such as 4, 5 or 8, so a result of 0 tells
                // the caller there is no layout for that type.
                int layoutId = 0;
                switch (type) {
                    case 1:
                        layoutId = R.layout.q7;
                        break;
                    case 2:
                        layoutId = R.layout.q6;
                        break;
                    case 3:
                        layoutId = R.layout.q8;
                        break;
                    case 6:
                        layoutId = R.layout.q3;
                        break;
                    case 7:
                        layoutId = R.layout.q_;
                        break;
                    case 9:
                        layoutId = R.layout.q9;
                        break;
                }

                return layoutId;
            }
        };
    }

    @Override
    public AdCallback2<AdItem2> createCallback() {
        // Both methods have empty bodies, so delivered items and cancellation have no effect.
        return new AdCallback2<AdItem2>() {

            @Override
            public void onResult(ArrayList<AdItem2> data) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public BannerAd getBannerAd() {
        return AdProviderFactory.getBanner();
    }

    @Override
    public InterstitialAd getInterstitialAd() {
        return null;
    }

    @Override
    public SplashAd getSplashAd() {
        return null;
    }

    @Override
    public FeedAd getFeedAd() {
        return null;
    }

    @Override
    public VideoAd getVideoAd() {
        return null;
    }

    @Override
    public AdLoader getNativeAd() {
        return null;
    }

    @Override
    public RewardAd getRewardAd() {
        return null;
    }
}
