/*
 * Builds a panel that shows a spiral menu for a tool item and passes user actions on to its
 * SpiralMenuHost. onViewCreated looks up the views, wires the back, close and reload controls, and
 * sets the title. It then calls bindSpiralMenu, which gives the menu its reload view, the current
 * selectedId, and callbacks for item clicks and closing. Clicking an item asks the host to select
 * it. The back control animates the root view down before the host closes, while the close control
 * asks the host to collapse. setSelectedId must run before the view is created or reloaded to
 * affect the binding.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oneandroid.cuthorcts.R;

public final class SpiralMenuFragment extends ItemState<SpiralMenuHost> {

    /**
     * Read by bindSpiralMenu on each bind, including reloads.
     */
    public int selectedId;

    public TextView titleView;

    public SpiralMenuView spiralMenu;

    public StateView reloadView;

    public static final void onCloseClick(SpiralMenuFragment spiralMenuFragment, View view) {
        Intrinsics.checkNotNullParameter(spiralMenuFragment, "this$0");
        spiralMenuFragment.closeMenu();
    }

    public static final void reloadContent(SpiralMenuFragment spiralMenuFragment) {
        spiralMenuFragment.bindSpiralMenu();
    }

    public static final void onBackClick(SpiralMenuFragment spiralMenuFragment, View view) {
        Intrinsics.checkNotNullParameter(spiralMenuFragment, "this$0");
        spiralMenuFragment.scheduleClose();
    }

    /**
     * Runs after the hide animation finishes, and does nothing when no host is attached.
     */
    public static final void closeQuietly(SpiralMenuFragment spiralMenuFragment) {
        Intrinsics.checkNotNullParameter(spiralMenuFragment, "this$0");
        SpiralMenuHost spiralMenuHost = spiralMenuFragment.mHost;
        if (spiralMenuHost != null) {
            spiralMenuHost.close();
        }
    }

    /**
     * Returns the host as Object; the callback classes cast it back to SpiralMenuHost.
     */
    public static final Object getClosable(SpiralMenuFragment spiralMenuFragment) {
        return spiralMenuFragment.mHost;
    }

    public final void scheduleClose() {
        // Closing waits for the hide animation, so the panel slides out before the host closes it.
        ViewAnimator.hideDown(this.mRootView, () -> closeQuietly(this));
    }

    public final void setSelectedId(int i) {
        this.selectedId = i;
    }

    @Override
    public void onViewCreated() {
        // The back control starts the animated close through scheduleClose.
        this.mRootView.findViewById(2131296605).setOnClickListener((View.OnClickListener) v -> onBackClick(this, v));
        // The close control collapses through the host rather than closing it.
        this.mRootView.findViewById(R.id.ajv).setOnClickListener(view -> onCloseClick(this, view));
        View findViewById = this.mRootView.findViewById(R.id.awz);
        this.titleView = (TextView) findViewById;
        this.spiralMenu = (SpiralMenuView) this.mRootView.findViewById(R.id.amt);
        this.reloadView = (StateView) this.mRootView.findViewById(R.id.n9);
        if (reloadView != null) {
            // A reload from the state view rebinds the whole menu, which reapplies selectedId and
            // the callbacks.
            reloadView.setReloadOnclickListener(new StateView.OnReloadListener() {
                @Override
                public void onReload() {
                    reloadContent(SpiralMenuFragment.this);
                }
            });
        }
        ToolItem toolItem = this.mToolItem;
        if (toolItem != null) {
            if (titleView != null) {
                titleView.setText(toolItem.title);
            }
        }
        // Runs after the views are cached, because bindSpiralMenu skips any view it did not find.
        // The host is refreshed last.
        bindSpiralMenu();
        SpiralMenuHost spiralMenuHost = this.mHost;
        if (spiralMenuHost != null) {
            spiralMenuHost.refresh();
        }
    }

    public final void bindSpiralMenu() {
        StateView reloadView = this.reloadView;
        // The menu is bound only when both the reload view and the menu exist; the callbacks below
        // need only the menu.
        if (reloadView != null) {
            SpiralMenuView spiralMenuView = this.spiralMenu;
            if (spiralMenuView != null) {
                spiralMenuView.bind(reloadView, selectedId);
            }
        }
        SpiralMenuView spiralMenuView2 = this.spiralMenu;
        if (spiralMenuView2 != null) {
            spiralMenuView2.setOnSpiralClick(new SpiralClickAction());
        }
        SpiralMenuView spiralMenuView3 = this.spiralMenu;
        if (spiralMenuView3 != null) {
            spiralMenuView3.setCloseMenu(new CloseMenuAction());
        }
        SpiralMenuView spiralMenuView4 = this.spiralMenu;
        if (spiralMenuView4 != null) {
            // Passes null after each bind, so no item is marked by string id.
            spiralMenuView4.setSpiralSelectId((String) null);
        }
    }

    private final class SpiralClickAction extends Lambda implements Function1 {
        SpiralClickAction() {
            super(1);
        }

        public final void handleSpiralClick(SpiralItem spiralItem) {
            Intrinsics.checkNotNullParameter(spiralItem, "it");
            // Looks up the host at click time, so it picks up a host attached or removed after
            // binding.
            SpiralMenuHost spiralMenuHost = (SpiralMenuHost) SpiralMenuFragment.getClosable(SpiralMenuFragment.this);
            if (spiralMenuHost != null) {
                spiralMenuHost.select(spiralItem);
            }
        }

        @Override
        public Object invoke(Object obj) {
            handleSpiralClick((SpiralItem) obj);
            // Returns Unit because the Kotlin function type must return a value.
            return Unit.INSTANCE;
        }
    }

    private final class CloseMenuAction extends Lambda implements Function0 {
        CloseMenuAction() {
            super(0);
        }

        public final void closeFromMenu() {
            // Closes the host at once, without the hide animation that the back control uses.
            SpiralMenuHost spiralMenuHost = (SpiralMenuHost) SpiralMenuFragment.getClosable(SpiralMenuFragment.this);
            if (spiralMenuHost != null) {
                spiralMenuHost.close();
            }
        }

        @Override
        public Object invoke() {
            closeFromMenu();
            return Unit.INSTANCE;
        }
    }

    public final void closeMenu() {
        SpiralMenuHost spiralMenuHost = this.mHost;
        if (spiralMenuHost != null) {
            spiralMenuHost.collapse();
        }
    }

    @Override
    public void onDestroyView() {
        SpiralMenuView spiralMenuView = this.spiralMenu;
        if (spiralMenuView != null) {
            // Releases the menu view when the view is destroyed; this is skipped if the menu was
            // never found.
            spiralMenuView.release();
        }
    }

    @Override
    public int getPeekHeight(View view) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        // Truncates the converted 160 dp value to whole pixels.
        return (int) DensityUtils.dp2px(context, 160.0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k0;
    }
}
