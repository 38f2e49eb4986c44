/*
 * The single listener handed to ReLinker for the in-flight load of the native library. On either
 * outcome it first records the final LoadState. Then, while holding the listener lock, it drains
 * the shared queue: it notifies each queued listener and removes it. Each listener therefore runs
 * once, and the list is empty afterwards.
 */
package trade.hulk2.strategy;

import kotlin.Unit;

import com.getkeepsafe.relinker.ReLinker;

import java.util.Iterator;
import java.util.concurrent.locks.Lock;

import trade.hulk2.strategy.StrategyParser.Companion.LoadState;

public final class StrategyParser$Companion$4 implements ReLinker.LoadListener {
    public StrategyParser$Companion$4() {
    }

    @Override
    public void success() {
        // The state is set before the drain, so a loadSoLibrary call arriving now sees SUCCESS and
        // notifies directly. It can no longer add a listener that this drain would miss.
        StrategyParser.Companion.setSoLoadState(LoadState.SUCCESS);
        Lock l = StrategyParser.sLoadListenersLock;
        l.lock();
        try {
            Iterator<ReLinker.LoadListener> iterator = StrategyParser.Companion.getLoadListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().success();
                iterator.remove();
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            l.unlock();
        }
    }

    @Override
    public void failure(Throwable e) {
        // FAILURE lets the next loadSoLibrary call reset the state and try the load again.
        StrategyParser.Companion.setSoLoadState(LoadState.FAILURE);
        Lock l = StrategyParser.sLoadListenersLock;
        l.lock();
        try {
            Iterator<ReLinker.LoadListener> iterator = StrategyParser.Companion.getLoadListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().failure(e);
                iterator.remove();
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            l.unlock();
        }
    }
}
