/*
 * Adds notifications to AdBaseCallback for a loaded CutoutItem, for showing and for dismissal.
 */
package obrenor;

public interface AdShowCallback extends AdBaseCallback {
    void onLoaded(CutoutItem item);
    void onShow();
    @Override
    void onDismiss();
}
