/*
 * Zero-argument callback that asks RequestDispatcher to load with the captured placement, source
 * and delay, and then runs the captured completion callback. All four values are fixed at
 * construction, so every invoke repeats the same request.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import obrenor.RequestDispatcher;

public final class NewcomerGuideAdsManager$2 extends Lambda<Unit>
  implements Function0<Unit> {

      public NewcomerGuideAdsManager$2(String p0, String p1, long p2,
          Function0<Unit> p3) {
        super(0);
        this.placement = p0;
        this.source = p1;
        this.delay = p2;
        this.onDone = p3;
      }

      public final void invoke_2() {
        // placement is passed twice, once before and once after source, and the remaining literal
        // arguments are forwarded unchanged.
        RequestDispatcher.loadWithDefaults(RequestDispatcher.INSTANCE, placement, source, placement, null, delay, 8, null);
        // This runs once loadWithDefaults returns, whatever that call's result is; if it throws,
        // onDone is skipped.
        onDone.invoke();
      }

      @Override
      public Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
      }

      public final String placement;

      public final String source;

      public final long delay;

      public final Function0<Unit> onDone;
    }
