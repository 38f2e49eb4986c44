package obrenor;

/**
 * Reload tap of the "mine" header's empty state: asks the presenter to load the list again.
 */
public class ReloadListener implements StateView.OnReloadListener {
    public final CutCallback callback;

    public ReloadListener(CutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReload() {
        callback.refresh(false);
    }
}
