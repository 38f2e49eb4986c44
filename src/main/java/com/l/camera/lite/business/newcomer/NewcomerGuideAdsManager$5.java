/*
 * Shared zero-argument callback that does nothing: invoke runs the empty invoke_2 and returns
 * Unit, and the single static INSTANCE is reused wherever a no-op Function0 is needed.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NewcomerGuideAdsManager$5 extends Lambda<Unit>
  implements Function0<Unit> {

      public NewcomerGuideAdsManager$5() {
        super(0);
      }

      public final void invoke_2() {

      }

      @Override
      public Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
      }

      public static final NewcomerGuideAdsManager$5 INSTANCE;

      static {
        INSTANCE = new NewcomerGuideAdsManager$5();
      }
    }
