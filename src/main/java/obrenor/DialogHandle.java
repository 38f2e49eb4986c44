package obrenor;

/** A dialog as the ad flows drive it. */
public interface DialogHandle {
    void show();

    void dismiss();

    boolean isShowing();
}
