package obrenor;

/** Whether a content list load must go through the cache step (the fallback stage). */
public final class ForceFlagsState {
    public boolean forced;
}
