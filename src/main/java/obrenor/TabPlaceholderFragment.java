/*
 * Fragment whose view is an empty FrameLayout; it reports being shown and left through one
 * optional callback. onResume invokes the callback with true and onPause with false. Set the
 * callback before the fragment resumes, or the first true is missed.
 */
package obrenor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A home page with no content of its own: it reports when it is shown (true) and left (false).
 */
public class TabPlaceholderFragment extends Fragment {
    private Function1<? super Boolean, Unit> onStateChanged;

    public void setOnStateChanged(Function1<? super Boolean, Unit> onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check lets the fragment run without a callback. The callback fires after the
        // super call.
        if (onStateChanged != null) {
            onStateChanged.invoke(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onStateChanged != null) {
            onStateChanged.invoke(false);
        }
    }
}
