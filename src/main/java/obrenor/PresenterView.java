package obrenor;

import android.content.Context;

/**
 * The view a presenter works for: whatever can hand it a Context (a fragment or an activity).
 */
public interface PresenterView {
    Context getContext();
}
