package obrenor;

/** A screen fragment that may take the back press before its host does. */
public interface PreviewCallbacks {
    boolean shouldInterceptBack();
}
