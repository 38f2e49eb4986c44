package trade.hulk2.strategy;

import com.getkeepsafe.relinker.ReLinker;

import obrenor.Unit;
import obrenor.UnaryFunction;

public final class StrategyParser$Companion$3 implements ReLinker.LoadListener {
    public final String $json;
    public final String $adPosId;
    public final UnaryFunction<Strategy, Unit> $onSuccess;
    public final UnaryFunction<Throwable, Unit> $onFailure;

    @Override
    public void success() {
        try {
            this.$onSuccess.invoke(StrategyParser.Companion.parseJsonStrategy(this.$json, this.$adPosId));
        } catch (Exception e) {
            this.$onFailure.invoke(new RuntimeException("策略json是空"));
        }
    }

    @Override
    public void failure(Throwable e) {
        this.$onFailure.invoke(e);
    }

    public StrategyParser$Companion$3(String str, String str2, UnaryFunction<? super Strategy, Unit> unaryFunction, UnaryFunction<? super Throwable, Unit> unaryFunction2) {
        this.$json = str;
        this.$adPosId = str2;
        this.$onSuccess = (UnaryFunction<Strategy, Unit>) unaryFunction;
        this.$onFailure = (UnaryFunction<Throwable, Unit>) unaryFunction2;
    }
}
