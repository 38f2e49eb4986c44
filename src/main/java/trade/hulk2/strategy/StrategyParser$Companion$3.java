/*
 * Load listener that parseStrategyWhenLoaded queues until the native library is ready. On success
 * it runs the native parse on the stored JSON and ad position and passes the Strategy to
 * onSuccess. A load failure is passed straight to onFailure.
 */
package trade.hulk2.strategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.getkeepsafe.relinker.ReLinker;


public final class StrategyParser$Companion$3 implements ReLinker.LoadListener {
    public final String $json;
    public final String $adPosId;
    public final Function1<Strategy, Unit> $onSuccess;
    public final Function1<Throwable, Unit> $onFailure;

    @Override
    public void success() {
        try {
            this.$onSuccess.invoke(StrategyParser.Companion.parseJsonStrategy(this.$json, this.$adPosId));
        } catch (Exception e) {
            this.$onFailure.invoke(e);
        }
    }

    @Override
    public void failure(Throwable e) {
        this.$onFailure.invoke(e);
    }

    public StrategyParser$Companion$3(String str, String str2, Function1<? super Strategy, Unit> unaryFunction, Function1<? super Throwable, Unit> unaryFunction2) {
        this.$json = str;
        this.$adPosId = str2;
        this.$onSuccess = (Function1<Strategy, Unit>) unaryFunction;
        this.$onFailure = (Function1<Throwable, Unit>) unaryFunction2;
    }
}
