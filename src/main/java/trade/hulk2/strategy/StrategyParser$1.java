package trade.hulk2.strategy;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;

import obrenor.FunctionLambdaBase;
import obrenor.Function0;

/**
 * Factory for the lazily created listener list. Because the lazy is SYNCHRONIZED, a single empty
 * ArrayList is created and reused.
 */
public final class StrategyParser$1 extends FunctionLambdaBase<ArrayList<ReLinker.LoadListener>> implements Function0<ArrayList<ReLinker.LoadListener>> {
    public static final StrategyParser$1 INSTANCE = new StrategyParser$1();

    @Override
    public final ArrayList<ReLinker.LoadListener> invoke() {
        return new ArrayList<>();
    }

    public StrategyParser$1() {
        super(0);
    }
}
