/*
 * Zero-argument callback that dismisses the captured BenefitsDialog and then invokes the captured
 * completion callback.
 */
package com.l.camera.lite.business.newcomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NewcomerGuideAdsManager$3 extends Lambda<Unit>
  implements Function0<Unit> {

      public NewcomerGuideAdsManager$3(
          NewcomerGuideAdsManager.BenefitsDialog p0,
          Function0<Unit> p1) {
        super(0);
        this.dialog = p0;
        this.onDone = p1;
      }

      public final void invoke_2() {
        // dismiss comes first, so onDone runs only after it has returned; if dismiss throws,
        // onDone never runs.
        dialog.dismiss();
        onDone.invoke();
      }

      @Override
      public Unit invoke() {
        invoke_2();
        return Unit.INSTANCE;
      }

      public final NewcomerGuideAdsManager.BenefitsDialog dialog;

      public final Function0<Unit> onDone;
    }
