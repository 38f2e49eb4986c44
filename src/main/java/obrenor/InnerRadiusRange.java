/*
 * Supplies, as a no-argument function object, the Matrix1D that Matrix1DFactory.create builds from
 * 0, 100, 0.5 and 1.0; RadialGauge registers it.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InnerRadiusRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {
   public final static InnerRadiusRange instance = new InnerRadiusRange();

   @Override
   public final Matrix1D invoke() {
      return Matrix1DFactory.create(0.0F, 100.0F, 0.5F, 1.0F);
   }

   public InnerRadiusRange() {
      super(0);
   }
}
