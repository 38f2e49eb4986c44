/*
 * A singleton zero-argument Kotlin lambda that builds a Matrix1D from four fixed constants on each
 * call; WhiteBalanceFilter registers its INSTANCE.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WhiteBalanceFilter$1 extends Lambda<Matrix1D>
        implements Function0<Matrix1D> {
    public static final WhiteBalanceFilter$1 INSTANCE = new WhiteBalanceFilter$1();

    @Override
    public final Matrix1D invoke() {
        return Matrix1DFactory.create(0.0F, 100.0F, 4250.0F, 5750.0F);
    }

    public WhiteBalanceFilter$1() {
        super(0);
    }
}
