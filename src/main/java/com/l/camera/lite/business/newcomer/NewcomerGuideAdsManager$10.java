/*
 * Shared zero-argument callback that does nothing: invoke runs the empty invoke_2 and returns
 * Unit. The single INSTANCE, created in the static initializer, can be passed wherever a Function0
 * with no effect is needed.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NewcomerGuideAdsManager$10 extends Lambda<Unit>
  implements Function0<Unit> {

      public NewcomerGuideAdsManager$10() {
        super(0);
      }

      public final void invoke_2() {

      }

      @Override
      public Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
      }

      public static final NewcomerGuideAdsManager$10 INSTANCE;

      static {
        INSTANCE = new NewcomerGuideAdsManager$10();
      }
    }
