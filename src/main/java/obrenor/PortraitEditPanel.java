/*
 * Hosts a horizontal menu of portrait edit items above a slider panel and keeps a listener's
 * PortraitConfig in step with that slider. initView inflates the layout, wires the adapter's click
 * and selection callbacks, and registers an update callback on the PanelPresenter built around the
 * bottom view. A click logs an analytics event and, through applyItemState, either shows the
 * bottom panel and starts an animator aimed at the config's brightness or edge value, or hides the
 * panel and notifies the listener. Slider updates come back through the presenter into
 * updateSlider, which rounds the value, writes it into the config and reports the change.
 * setEditMenuManager should come before setSubMenu, since refresh only creates menu events when a
 * manager is set.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PortraitEditPanel extends FrameLayout {
    public PanelPresenter presenter;
    public BottomPanelView bottomView;
    public RecyclerView recyclerView;
    public MenuAdapter menuAdapter;
    public EditMenuManager editMenuManager;
    /**
     * Items that refresh turns into menu events; null leaves the adapter empty.
     */
    public List<? extends MenuItem> subMenu;
    /**
     * Set by refresh and by the 10207 item, cleared by the 10201 and 10208 items; dismissPending
     * only calls the adapter's dismiss while this is true.
     */
    public boolean isShowing;
    public PortraitListener portraitListener;
    /**
     * Items present as keys here are skipped by refresh; reset empties it.
     */
    public final HashMap<MenuItem, ItemController> itemStates = new HashMap<>();

    public PortraitEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs initView here so the child views, adapter and presenter exist before any setter or
        // refresh is called.
        initView();
    }

    public final void setEditMenuManager(EditMenuManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.editMenuManager = manager;
    }

    public final void setPortraitListener(PortraitListener listener) {
        this.portraitListener = listener;
    }

    /**
     * Rebuilds the adapter at once, so events only appear if the manager was set before this call.
     */
    public final void setSubMenu(List<? extends MenuItem> menuList) {
        this.subMenu = menuList;
        refresh();
    }

    /**
     * Rebuilds the adapter from subMenu. Each item not in itemStates gets an event from the
     * manager, with the manager's controller and the item attached; items for which createEvent
     * returns null are left out. The adapter is reattached every time, but if it then has no
     * current event the method returns before notifying, leaving the bottom view and isShowing as
     * they were.
     */
    public final void refresh() {
        MenuEvent firstEvent;
        EditMenuManager manager;
        RecyclerView.Adapter adapter;
        MenuAdapter menuAdapter2 = this.menuAdapter;
        if (menuAdapter2 != null) {
            menuAdapter2.clear();
        }
        List<? extends MenuItem> list = this.subMenu;
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MenuItem menuItem = (MenuItem) iterator.next();
                if (!this.itemStates.containsKey(menuItem) && (manager = this.editMenuManager) != null && (firstEvent = manager.createEvent(menuItem)) != null) {
                    EditMenuManager manager2 = this.editMenuManager;
                    firstEvent.setController(manager2 == null ? null : manager2.getController(menuItem));
                    firstEvent.setMenuItem(menuItem);
                    MenuAdapter adapter3 = this.menuAdapter;
                    if (adapter3 != null) {
                        adapter3.addEvent(firstEvent);
                    }
                }
            }
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.menuAdapter);
        }
        MenuAdapter menuAdapter3 = this.menuAdapter;
        if ((menuAdapter3 != null ? menuAdapter3.getCurrentEvent() : null) == null) {
            return;
        }
        adapter = this.menuAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // With a current event, the slider panel is hidden and isShowing is set, so a later
        // dismissPending calls the adapter's dismiss.
        View view = this.bottomView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.isShowing = true;
    }

    /**
     * Clears the selection to -1 before emptying the adapter, forgets itemStates and hides the
     * slider panel; isShowing is left unchanged.
     */
    public final void reset() {
        MenuAdapter menuAdapter2 = this.menuAdapter;
        if (menuAdapter2 != null) {
            menuAdapter2.setSelectedIndex(-1);
        }
        MenuAdapter menuAdapter3 = this.menuAdapter;
        if (menuAdapter3 != null) {
            menuAdapter3.clear();
        }
        this.itemStates.clear();
        View view = this.bottomView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void initView() {
        // Inflating only when there are no children keeps a repeated initView from adding the
        // layout twice; the presenter, decoration and adapter checks below guard repeats in the
        // same way.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.fz, this);
        }
        BottomPanelView bottomView2 = findViewById(R.id.bw);
        bottomView2.setVisibility(View.GONE);
        if (this.presenter == null) {
            Intrinsics.checkNotNullExpressionValue(bottomView2, "this");
            this.presenter = new PanelPresenter(bottomView2);
        }
        Unit unit = Unit.INSTANCE;
        this.bottomView = bottomView2;
        RecyclerView recyclerView2 = findViewById(R.id.er);
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (recyclerView2.getItemDecorationCount() == 0) {
            recyclerView2.addItemDecoration(new SpacingItemDecoration());
        }
        if (this.menuAdapter == null) {
            this.menuAdapter = new MenuAdapter();
        }
        Unit unit2 = Unit.INSTANCE;
        this.recyclerView = recyclerView2;
        MenuAdapter menuAdapter2 = this.menuAdapter;
        if (menuAdapter2 != null) {
            // A click logs analytics first, then applies the item's state against the listener's
            // current config; with no listener the config is null and applyItemState does nothing.
            menuAdapter2.setOnItemClickListener(event -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                Intrinsics.checkNotNullExpressionValue(event, "it");
                this.reportEditFunction(event);
                PortraitListener listener = this.portraitListener;
                this.applyItemState(listener == null ? null : listener.getConfig(), event);
            });
        }
        MenuAdapter menuAdapter3 = this.menuAdapter;
        if (menuAdapter3 != null) {
            // Scrolls the selected item to the horizontal center of the screen.
            menuAdapter3.setOnItemSelectedListener(itemView -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                // With a 1080 px screen, screenWidth holds 540; an item at left 700 and 100 px
                // wide has its center at 750, so the list scrolls 210 px right to bring it to the
                // center.
                int screenWidth = (int) (DensityUtils.getScreenWidth(itemView.getContext()) / 2);
                int i2 = (itemView.getLeft() + (itemView.getWidth() / 2)) - screenWidth;
                RecyclerView targetView = this.recyclerView;
                if (targetView != null) {
                    targetView.smoothScrollBy(i2, 0);
                }
            });
        }
        PanelPresenter presenter2 = this.presenter;
        if (presenter2 != null) {
            // Adapts the presenter's three-argument callback: mode and value go to updateSlider,
            // and the float position is rounded to the nearest index to select the matching menu
            // item, e.g. 2.6 becomes 3.
            final class PanelUpdateFunction extends Lambda implements Function3 {
                @Override
                public Object invoke(Object mode, Object value, Object position) {
                    onUpdate(((Number) mode).intValue(), ((Number) value).floatValue(),
                            ((Number) position).floatValue());
                    return Unit.INSTANCE;
                }

                public final void onUpdate(int mode, float value, float position) {
                    MenuAdapter adapter = PortraitEditPanel.this.menuAdapter;
                    if (adapter != null) {
                        adapter.setSelectedIndex((int) (position + 0.5F));
                    }
                    PortraitEditPanel.this.updateSlider(mode, value);
                }

                public PanelUpdateFunction() {
                    super(3);
                }
            }
            presenter2.setUpdateListener(new PanelUpdateFunction());
        }
    }

    /**
     * Maps item ids 10201, 10207 and 10208 to the labels brightness, auto and edge for the
     * analytics event; any other id logs nothing.
     */
    public final void reportEditFunction(MenuEvent<Object> event) {
        String alContent;
        int i2 = event.getItem().id;
        if (i2 != 10201) {
            if (i2 == 10207) {
                alContent = "auto";
            } else if (i2 != 10208) {
                return;
            } else {
                alContent = "edge";
            }
        } else {
            alContent = "brightness";
        }
        Analytics.logEvent("edit_portrait_function", null, null, "tab_portrait", null, null, null, null, alContent, null, null, null, null, null, null, null, null);
    }

    /**
     * Does nothing without a config. Item 10201 shows the slider panel and animates over 0 to 100
     * with offset 50 toward config.brightness; 10208 does the same with offset 0 toward
     * config.edge; 10207 hides the panel, sets isShowing and calls onPortraitHide without
     * animating; other ids return early.
     */
    public final void applyItemState(PortraitConfig config, MenuEvent<?> event) {
        MenuItem item = event.getItem();
        if (config != null) {
            PanelAnimator animator = new PanelAnimator();
            int i2 = item.id;
            // Stays 0 for the brightness branch and becomes 7 for edge, the same mode values
            // updateSlider uses to pick which field to write.
            int i3 = 0;
            if (i2 != 10201) {
                if (i2 != 10207) {
                    if (i2 != 10208) {
                        return;
                    }
                    this.isShowing = false;
                    View view = this.bottomView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    animator.setStartAlpha(0.0f);
                    animator.setEndAlpha(100.0f);
                    animator.setOffset(0.0f);
                    animator.setTarget(config.edge);
                    i3 = 7;
                } else {
                    this.isShowing = true;
                    View view2 = this.bottomView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    PortraitListener listener = this.portraitListener;
                    if (listener != null) {
                        listener.onPortraitHide();
                    }
                    return;
                }
            } else {
                this.isShowing = false;
                View view3 = this.bottomView;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
                animator.setStartAlpha(0.0f);
                animator.setEndAlpha(100.0f);
                animator.setOffset(50.0f);
                animator.setTarget(config.brightness);
            }
            animator.setMode(i3);
            PanelPresenter presenter2 = this.presenter;
            if (presenter2 != null) {
                presenter2.startAnimator(animator);
            }
        }
    }

    /**
     * Mode 0 writes brightness and mode 7 writes edge; any other mode still calls
     * onPortraitChanged with the config unchanged. For non-negative values the slider value is
     * rounded half up, e.g. 49.5 becomes 50.0.
     */
    public final void updateSlider(int i2, float f2) {
        PortraitListener listener = this.portraitListener;
        if (listener != null) {
            PortraitConfig config = listener.getConfig();
            if (config != null) {
                float value = (float) ((int) (f2 + 0.5f));
                if (i2 != 0) {
                    if (i2 == 7) {
                        config.edge = value;
                    }
                } else {
                    config.brightness = value;
                }
                listener.onPortraitChanged(config);
            }
        }
    }

    /**
     * Calls the adapter's dismiss at most once per showing, because isShowing is cleared right
     * after.
     */
    public final void dismissPending() {
        if (this.isShowing) {
            MenuAdapter menuAdapter2 = this.menuAdapter;
            if (menuAdapter2 != null) {
                menuAdapter2.dismiss();
            }
            this.isShowing = false;
        }
    }

    /**
     * Supplies the config that clicks and slider updates read and modify, and receives the hide
     * and change notifications.
     */
    public interface PortraitListener {
        PortraitConfig getConfig();

        void onPortraitHide();

        void onPortraitChanged(PortraitConfig config);
    }
}
