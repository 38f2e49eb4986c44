/*
 * Shared callback that takes a loaded InterstitialAd, attaches a listener whose four event hooks
 * are empty, and shows the ad. It holds no state, so the single INSTANCE serves every call.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import obrenor.AdListener;
import obrenor.InterstitialAd;

public final class NewcomerGuideAdsManager$4 extends Lambda
  implements Function1 {

      public NewcomerGuideAdsManager$4() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        // A non-InterstitialAd argument fails here with ClassCastException, while null is rejected
        // by the typed overload's check.
        invoke((InterstitialAd) o);
        return Unit.INSTANCE;
      }

      public final void invoke(InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        ad.setAdListener(new AdListener() {
          @Override
          public void onAdClicked() {

          }

          @Override
          public void onAdDismissed() {

          }

          @Override
          public void onAdShowed() {

          }

          @Override
          public void onAdImpression() {

          }
        });
        // Unlike the Ad callback in this package, show receives no view group here.
        ad.show();
      }

      public static final NewcomerGuideAdsManager$4 INSTANCE;

      static {
        INSTANCE = new NewcomerGuideAdsManager$4();
      }
    }
