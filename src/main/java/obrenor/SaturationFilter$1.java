/*
 * A singleton zero-argument Kotlin lambda that builds a Matrix1D from four fixed constants on each
 * call; SaturationFilter registers its INSTANCE.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaturationFilter$1 extends Lambda<Matrix1D>
        implements Function0<Matrix1D> {
    public static final SaturationFilter$1 INSTANCE = new SaturationFilter$1();

    @Override
    public final Matrix1D invoke() {
        return Matrix1DFactory.create(0.0F, 100.0F, 0.0F, 2.0F);
    }

    public SaturationFilter$1() {
        // Arity 0 matches the Function0 interface.
        super(0);
    }
}
