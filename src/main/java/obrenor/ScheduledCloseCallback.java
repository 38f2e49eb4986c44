/*
 * Unless a trial is active, marks the listener's target item selected and logs its tag, then after
 * 200 ms dismisses and/or hides the listener's current layer, depending on which interfaces that
 * layer implements.
 */
package obrenor;

public class ScheduledCloseCallback implements AccountState.ToolCallback {
    public final CutoutEditListener listener;

    public ScheduledCloseCallback(CutoutEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {
        if (CutoutEditListener.getTargetItem(listener) != null && !FeatureFlags2.isTrialActive()) {
            Tracker.log(CutoutEditListener.getTargetItem(listener).getTag());
            CutoutEditListener.getTargetItem(listener).setSelected(true);
        }
        // Both checks read the layer anew inside the delayed task, so they act on whichever layer
        // is current after 200 ms, and a layer implementing both interfaces gets both calls.
        CutoutEditor.getHandler(listener.activity).postDelayed(() -> {
            if (CutoutEditListener.getCurrentLayer(listener) instanceof Dismissable) {
                ((Dismissable) CutoutEditListener.getCurrentLayer(listener)).dismiss();
            }
            if (CutoutEditListener.getCurrentLayer(listener) instanceof Hideable) {
                ((Hideable) CutoutEditListener.getCurrentLayer(listener)).hide();
            }
        }, 200L);
    }
}
