/*
 * After an animation ends, logs an event and waits 200 ms. It then starts a cutout edit on the
 * host's source layer and pending item, shows and resets the panel, clears the draw mode and
 * finishes the host's edit.
 */
package obrenor;

public class DelayedEditCallback implements AccountState.ToolCallback {
  public final EditorHost host;

  public DelayedEditCallback(EditorHost host) {
    super();
    this.host = host;
  }

  @Override
  public void onAnimationEnd() {
    Tracker.log(String.valueOf(22013));
    CutoutEditor.getHandler(host.activity).postDelayed(() -> {
      CutoutEditor.getCutoutPresenter(host.activity).startEdit(CutoutEditor.stickerController(host.activity),
                CutoutEditor.getSourceLayer(host.activity),
                EditorHost.getPendingItem(host));
      CutoutEditor.showPanel(host.activity);
      CutoutEditor.resetPanel(host.activity);
      CutoutEditor.getEditorView(host.activity).setDrawMode(0);
      EditorHost.finishEdit(host);
    }, 200L);
  }
}
