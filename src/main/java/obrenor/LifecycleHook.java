package obrenor;

/** Told when its page is shown, and when its animations must stop. */
public interface LifecycleHook {
    void onPageShow();

    void stopAnimation();
}
