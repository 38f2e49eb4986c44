package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A gate in front of a responder: subclasses say whether it is enabled and valid. */
public abstract class Filter<E> {
    public final Function1<? super E, Unit> responder;

    public Filter(Function1<? super E, Unit> responder) {
        this.responder = responder;
    }

    public abstract boolean isEnabled();

    public abstract boolean isValid();
}
