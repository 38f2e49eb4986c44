/*
 * Confirms a session's temporary item: if one exists, it asks the editor to save it, and when told
 * the save is confirmed, stores it and records it as the session's edited, selected item.
 */
package obrenor;

public class ConfirmCallback implements AccountState.Callback {

    public final CutoutSession session;

    public ConfirmCallback(CutoutSession s) {
        this.session = s;
    }

    @Override
    public void onConfirm() {
        CutoutItem tempItem = CutoutSession.getTempItem(session);
        // With no temporary item there is nothing to save, so the view is not refreshed either.
        if (tempItem == null) return;

        if (!FeatureFlags2.isEnabled()) {
            Tracker.logTemplateId(CutoutSession.getTempItem(session).getTemplateId());
            CutoutSession.getTempItem(session).setSelected(true);
        }

        CutoutEditor.requestSave(session.editor, CutoutSession.getTempItem(session), confirmed -> {
            if (confirmed) {
                CutoutEditor.getItemStore(session.editor).getStore().save(CutoutSession.getTempItem(session));
                CutoutSession.setHasEdited(session, true);
                CutoutSession.setSelectedItem(session, CutoutSession.getTempItem(session));
            }
        });

        // Refresh runs once requestSave returns, independent of whether the confirmation callback
        // has fired.
        CutoutEditor.refreshView(session.editor);
    }
}
