/*
 * Supplies, as a no-argument function object, the Matrix1D that Matrix1DFactory.create builds from
 * 0, 100, 0.4 and 0.8; RadialGauge registers the shared instance.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlphaRange extends Lambda<Matrix1D> implements Function0<Matrix1D> {
   public final static AlphaRange instance = new AlphaRange();

   @Override
   public final Matrix1D invoke() {
      return Matrix1DFactory.create(0.0F, 100.0F, 0.4F, 0.8F);
   }

   public AlphaRange() {
      super(0);
   }
}
