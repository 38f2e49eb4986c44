/*
 * Sets a view's alpha from its pressed and enabled state, holding the view weakly so every call
 * does nothing once it is collected. Pressed and disabled alphas are read from theme attributes
 * when the helper is built; normal alpha is 1. onPressedChanged handles presses, updateAlpha
 * handles enablement, and setApplyDisabledAlpha reapplies the current state.
 */
package obrenor;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ViewAlphaHelper {
  public boolean applyDisabledAlpha = true;
  
  public float disabledAlpha = 0.5F;
  
  /**
   * Only decides whether pressed alpha can be used in onPressedChanged; it never changes the
   * view's enabled state.
   */
  public boolean enabled = true;
  
  public float normalAlpha = 1.0F;
  
  public float pressedAlpha = 0.5F;
  
  public WeakReference<View> targetView;
  
  public ViewAlphaHelper(@NonNull View view) {
    this.targetView = new WeakReference<>(view);
    this.pressedAlpha = AttrUtils.getFloatAttr(view.getContext(), R.attr.qmui_alpha_pressed);
    this.disabledAlpha = AttrUtils.getFloatAttr(view.getContext(), R.attr.qmui_alpha_disabled);
  }
  
  public void updateAlpha(View sourceView, boolean viewEnabled) {
    View view = this.targetView.get();
    if (view == null)
      return; 
    float f;
    if (this.applyDisabledAlpha) {
      if (viewEnabled) {
        f = this.normalAlpha;
      } else {
        f = this.disabledAlpha;
      } 
    } else {
      f = this.normalAlpha;
    } 
    // Enabled state is copied only onto a target that is not the source view and only when it
    // differs, which avoids repeat setEnabled calls.
    if (sourceView != view && view.isEnabled() != viewEnabled)
      view.setEnabled(viewEnabled); 
    view.setAlpha(f);
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  public void onPressedChanged(View sourceView, boolean pressed) {
    View view = this.targetView.get();
    if (view == null)
      return; 
    if (sourceView.isEnabled()) {
      // Pressed alpha needs the helper enabled, a press and a clickable source; e.g. an enabled
      // but non-clickable source keeps alpha 1.0 while pressed.
      view.setAlpha((this.enabled && pressed && sourceView.isClickable()) ? this.pressedAlpha : this.normalAlpha);
    } else if (this.applyDisabledAlpha) {
      view.setAlpha(this.disabledAlpha);
    } 
  }
  
  public void setApplyDisabledAlpha(boolean applyDisabledAlpha) {
    this.applyDisabledAlpha = applyDisabledAlpha;
    View view = this.targetView.get();
    if (view == null)
      return; 
    // Passing the target as the source skips the enabled-state copy in updateAlpha.
    updateAlpha(view, view.isEnabled());
  }
}
