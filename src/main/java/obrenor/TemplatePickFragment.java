/*
 * Shows a template picker panel for a host page. onViewCreated binds the views and chooses a
 * titled single view or a two-tab layout, depending on whether TemplateCache reports availability.
 * It then restores the host's selected template and loads data. Picks from the TemplateView or the
 * horizontal list go to mHost, but a list pick whose loaded file still needs extraction opens a
 * confirmation dialog instead. The close and confirm buttons call the host's close and onConfirm,
 * and the static getters let the tab listener reach the fields.
 */
package obrenor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.x.t.ctl;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.List;

public class TemplatePickFragment extends ItemState<EditorPage> implements View.OnClickListener, TemplateHandleListener {
    public TextView titleView;
    /**
     * Shown only when templates are available, in place of the title.
     */
    public ctl tabLayout;
    public TemplateView templateView;
    /**
     * Horizontal list of repository templates, shown on the second tab only when it has items.
     */
    public RecyclerView recyclerView;
    public TemplateAdapter templateAdapter;
    public StateView exceptionLayout;

    @Override
    public int getPeekHeight(View root) {
        // Uses integer math on the root's current height, so a 1000 px root gives 300 and a 1001
        // px root also gives 300, since 30030 / 100 truncates.
        return root.getHeight() * 30 / 100;
    }

    @Override
    public int getLayoutId() {
        return R.layout.k4;
    }

    public void applyTemplate(CutoutItem template) {
        // Ignores a null template and calls made before the template view is bound.
        if (null != templateView && null != template) {
            templateView.setCurrentTemplate(template);
        }
    }

    public final void reloadData() {
        // restoreTemplate reads mHost without a null check, so a host must be attached before this
        // runs; this method is also the exception layout's reload action.
        restoreTemplate();
        templateView.setExceptionLayout(exceptionLayout);
        templateView.loadData();
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext(), RecyclerView.HORIZONTAL, false));
        List templates = TemplateRepository.INSTANCE.getTemplates();
        // With no host a click does nothing. Otherwise TemplateLoader loads the template's file
        // and TemplateStatus decides: needExtract opens prepareTemplate's dialog, and any other
        // status hands the template to the host. The callback always returns null.
        templateAdapter = new TemplateAdapter(mRootView.getContext(), templates, t -> {
            if (null != mHost) {
                TemplateLoader.load(t, zipFile -> {
                    TemplateStatus status = TemplateLoader.check(zipFile);
                    if (status.needExtract) {
                        TemplatePickFragment.prepareTemplate(mRootView.getContext());
                    } else {
                        mHost.onItemSelected(t);
                    }
                });
            }
            return null;
        });
        recyclerView.setAdapter(templateAdapter);
    }

    public final void setupTabs() {
        // The listener below switches on position, so position 0 is the first tab added, whatever
        // its id.
        ArrayList<TabEntity> list = new ArrayList<>();
        Resources resources = mRootView.getContext().getResources();
        list.add(new SimpleTabEntity(1, resources.getString(R.string.acg), 0, 0));
        list.add(new SimpleTabEntity(2, resources.getString(R.string.sf), 0, 0));
        tabLayout.setTabData(list);
        tabLayout.setOnTabSelectListener(new ctl.OnTabSelectListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 shows and refreshes the TemplateView. Any other position hides it and
                // shows the list only if the adapter has items, then marks the exception layout as
                // showing data; with no items both views stay hidden.
                if (position == 0) {
                    getRecyclerView(TemplatePickFragment.this).setVisibility(View.GONE);
                    getTemplateView(TemplatePickFragment.this).setVisibility(View.VISIBLE);
                    getTemplateView(TemplatePickFragment.this).refresh();
                } else {
                    getTemplateView(TemplatePickFragment.this).setVisibility(View.GONE);
                    if (getTemplateAdapter(TemplatePickFragment.this).getItemCount() == 0) {
                        getRecyclerView(TemplatePickFragment.this).setVisibility(View.GONE);
                    } else {
                        getRecyclerView(TemplatePickFragment.this).setVisibility(View.VISIBLE);
                        getExceptionLayout(TemplatePickFragment.this).setLayoutState(StateView.LayoutState.DATA);
                    }
                }
            }

            @Override
            public void onPageReselected(int position) {
            }
        });
    }

    /**
     * Static accessors used by the anonymous tab listener.
     */
    public static TemplateView getTemplateView(TemplatePickFragment pickFragment) {
        return pickFragment.templateView;
    }

    public static StateView getExceptionLayout(TemplatePickFragment pickFragment) {
        return pickFragment.exceptionLayout;
    }

    public static TemplateAdapter getTemplateAdapter(TemplatePickFragment pickFragment) {
        return pickFragment.templateAdapter;
    }

    public static RecyclerView getRecyclerView(TemplatePickFragment pickFragment) {
        return pickFragment.recyclerView;
    }

    public final void updateViewState(boolean templateExtracted) {
        TemplateRepository.INSTANCE.getTemplates();
        // Each true call rebuilds the tabs and the list, replacing the tab listener and the
        // adapter.
        if (templateExtracted) {
            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            setupTabs();
            setupRecyclerView();
        } else {
            titleView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            templateView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTemplateSelected(CutoutItem template) {
        if (null != mHost) {
            mHost.onItemSelected(template);
        }
    }

    @Override
    public void onViewCreated() {
        // close button
        View close = mRootView.findViewById(2131296605);
        View confirm = mRootView.findViewById(R.id.ajv);
        titleView = mRootView.findViewById(R.id.awz);
        tabLayout = mRootView.findViewById(R.id.ev);
        recyclerView = mRootView.findViewById(R.id.aj7);
        templateView = mRootView.findViewById(R.id.ok);
        // TemplateView selections arrive through onTemplateSelected.
        templateView.setOnTemplateHandleListener(this);
        exceptionLayout = mRootView.findViewById(R.id.n9);
        exceptionLayout.setReloadOnclickListener(this::reloadData);
        // Must run after every view is found, since it touches the title, tabs, template view and
        // list.
        updateViewState(TemplateCache.isAvailable());
        confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        // The title is applied here too, since setToolItem may have run before the view existed.
        if (null != mToolItem) {
            titleView.setText(mToolItem.title);
        }
        // Needs mHost, which restoreTemplate reads.
        reloadData();
        if (mHost != null) {
            mHost.onShow();
        }
    }

    @Override
    public void setToolItem(ToolItem tool) {
        this.mToolItem = tool;
        // Before onViewCreated the title view is null, so only the item is stored and
        // onViewCreated applies the title later.
        if (null != mToolItem && null != titleView) {
            titleView.setText(mToolItem.title);
        }
    }

    public final void restoreTemplate() {
        // A null selection is passed on to setCurrentTemplate unchanged.
        CutoutItem template = mHost.getSelectedItem();
        templateView.setCurrentTemplate(template);
    }

    @Override
    public void onDestroyView() {
        // Only the root reference is cleared; the view fields keep their references.
        mRootView = null;
    }

    public static void prepareTemplate(Context context) {
        // Confirming opens the market page for a fixed package through MarketUtils, and cancelling
        // does nothing.
        showExtractDialog(context, new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                //ignore
            }

            @Override
            public void onConfirm() {
                MarketUtils.openMarket(context, "com.oneandroid.cuthorcts");
            }
        });
    }

    public static void showExtractDialog(Context context, ConfirmDialog.Listener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setListener(listener);
        DialogHelper.show(dialog);
        dialog.setMessage(R.string.aco);
        dialog.setIcon(R.drawable.wp);
    }

    @Override
    public void onClick(View view) {
        // The close button is matched by the same literal id used in onViewCreated, and both
        // branches do nothing without a host.
        int id = view.getId();
        if (id == 2131296605) {
            if (null != mHost) {
                mHost.close();
            }
        } else if (id == R.id.ajv) {
            if (null != mHost) {
                mHost.onConfirm();
            }
        }
    }
}
