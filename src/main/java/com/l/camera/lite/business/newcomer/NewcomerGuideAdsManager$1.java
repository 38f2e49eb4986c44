/*
 * Callback that receives a loaded Ad of AdView, attaches a listener whose four event hooks all do
 * nothing, and then shows the ad inside the view group captured at construction. The generic
 * invoke casts its argument and returns Unit, so callers typed as Function1 reach the typed
 * overload.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.ViewGroup;

import obrenor.Ad;
import obrenor.AdListener;
import obrenor.AdView;

public final class NewcomerGuideAdsManager$1 extends Lambda
    implements Function1 {

      public NewcomerGuideAdsManager$1(final ViewGroup container) {
        super(1);
        this.container = container;
      }

      @Override
      public Object invoke(Object o) {
        // A non-Ad argument fails this cast with ClassCastException, while null passes the cast
        // and is rejected by the null check in the typed overload.
        invoke((Ad) o);
        return Unit.INSTANCE;
      }

      public final void invoke(Ad<AdView> ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // The listener is attached before show is called, and its hooks for clicks, dismissal,
        // showing and impressions are all empty.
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
        // The ad is shown in the container given to the constructor, which stays in this object's
        // public final field.
        ad.show(container);
      }

      public final ViewGroup container;
    }
