/*
 * Supplies a filter whose enabled and valid checks both return true unconditionally, handing the
 * responder straight to the base class.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AlwaysTrueFilter<E> extends Filter<E> {
    public AlwaysTrueFilter(Function1<? super E, Unit> responder) {
        super(responder);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
