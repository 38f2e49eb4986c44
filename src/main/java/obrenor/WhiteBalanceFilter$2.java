/*
 * A second singleton zero-argument lambda building a Matrix1D from fixed constants;
 * WhiteBalanceFilter registers it alongside WhiteBalanceFilter$1.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WhiteBalanceFilter$2 extends Lambda<Matrix1D>
        implements Function0<Matrix1D> {
    public static final WhiteBalanceFilter$2 INSTANCE = new WhiteBalanceFilter$2();

    @Override
    public final Matrix1D invoke() {
        return Matrix1DFactory.create(0.0F, 100.0F, 0.0F, 1.0F);
    }

    public WhiteBalanceFilter$2() {
        super(0);
    }
}
