package obrenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the editor's bottom panels: inflates its layout into the host's container, keeps the host
 * and the tool it was opened for, and hands the view lifecycle on to the panel.
 *
 * @param <H> the host the panel reports to
 */
public abstract class ItemState<H> {
    public View mRootView;
    public H mHost;
    public ToolItem mToolItem;

    public abstract int getLayoutId();

    /** Called once the root view is inflated and attached. */
    public void onViewCreated() {
    }

    /** Height the panel shows when collapsed. */
    public int getPeekHeight(View rootView) {
        return rootView.getHeight();
    }

    public void onDestroyView() {
    }

    public void setHost(H host) {
        this.mHost = host;
    }

    public void setToolItem(ToolItem toolItem) {
        this.mToolItem = toolItem;
    }

    /** Inflates the panel into the container and lets it bind its views. */
    public View createView(ViewGroup container) {
        mRootView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
        container.addView(mRootView);
        onViewCreated();
        return mRootView;
    }

    /** Removes the panel's view from its container. */
    public void destroyView() {
        onDestroyView();
        if (mRootView != null && mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        mRootView = null;
    }
}
