/*
 * Kotlin lambda that supplies the starting value of the lazily created listener list: each call
 * returns a new, empty ArrayList of load listeners.
 */
package trade.hulk2.strategy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;


public final class StrategyParser$1 extends Lambda<ArrayList<ReLinker.LoadListener>> implements Function0<ArrayList<ReLinker.LoadListener>> {
    public static final StrategyParser$1 INSTANCE = new StrategyParser$1();

    @Override
    public final ArrayList<ReLinker.LoadListener> invoke() {
        return new ArrayList<>();
    }

    public StrategyParser$1() {
        // Arity 0, because invoke takes no arguments.
        super(0);
    }
}
