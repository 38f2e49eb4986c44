package obrenor;

public class AlwaysTrueFilter<E> extends Filter<E> {
    public AlwaysTrueFilter(ClickCallback<? super E, VoidResult> responder) {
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
