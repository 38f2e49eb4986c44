/*
 * Shows a two-column list of cut items for a purchase-records page, driven by a CutCallback
 * presenter. onCreate creates the presenter. onViewCreated registers with EventBus and builds the
 * views, and onDestroyView detaches every listener and unregisters. Each onResume asks the
 * presenter for page data and passes every outcome to the adapter's setPageData. Presenter
 * callbacks (onDataLoaded, onItemUpdated, onLoadStateChanged, updateEmptyState) then edit the
 * list. initViews and each non-appending load put a CutItem of type 4096 at position 0, and under
 * either of two feature gates the title bar background appears only after scrolling.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.filter.camera.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PurchaseRecordFragment extends BaseFragment
        implements PageView, EventBus.FlagGroup {
    /**
     * Log tag for every debug Log.d call in this class, including those in the inner listeners,
     * which read it through access$getLogTag.
     */
    public final String tag = StringDecoder.decode("");
    public ImageView backButton;
    /**
     * Gates all debug logging here and the toast for an out-of-range position in onItemUpdated.
     */
    public boolean debugEnabled;
    /**
     * Stays null until initViews finishes with a non-null presenter, so every use below checks it
     * for null first.
     */
    public CutListAdapter adapter;
    /**
     * Created in onCreate, so it exists before onViewCreated calls initViews. Inner classes read
     * it through access$getPresenter and so see its value at call time.
     */
    public CutCallback presenter;
    /**
     * Assigned in initViews; getRecyclerView insists it is non-null.
     */
    public RecyclerView recyclerView;

    /**
     * Installed as the adapter's text click listener. It turns a clicked tag string into a
     * CutoutItem, passes that item to the presenter and logs an analytics event for it.
     */
    public static final class TagSelectCallback extends Lambda implements Function1 {
        public final CutListAdapter adapter;
        public final PurchaseRecordFragment fragment;

        public TagSelectCallback(CutListAdapter cutListAdapter,
                PurchaseRecordFragment purchaseRecordFragment) {
            super(1);
            this.adapter = cutListAdapter;
            this.fragment = purchaseRecordFragment;
        }

        /**
         * The presenter is called even when findItemByTag yields null, so onItemSelected can
         * receive null. The analytics event is logged only for a found item.
         */
        public final void onClick(String str) {
            Intrinsics.checkNotNullParameter(str,
                    StringDecoder.decode(""));
            CutoutItem itemByTag = this.adapter.findItemByTag(str);

            CutCallback presenter =
                    PurchaseRecordFragment.access$getPresenter(this.fragment);
            if (presenter != null) {
                presenter.onItemSelected(itemByTag);
            }

            if (itemByTag != null) {
                String tag = itemByTag.getTag();
                String title = itemByTag.getTitle();
                // String.valueOf turns the boolean into the text true or false before it is passed
                // as a logging argument.
                String isLoadEnabled =
                        String.valueOf(itemByTag.isLoadEnabled());
                String pageList = itemByTag.getPageList();
                String subtitle = itemByTag.getSubtitle();

                // The item's tag, subtitle, title, load flag and page list fill fixed argument
                // positions; the null positions carry no value.
                EventLogger.logEventWithArgs(StringDecoder.decode(""),
                        StringDecoder.decode(""), tag, subtitle, null, null,
                        title, isLoadEnabled, pageList,
                        StringDecoder.decode(""), null, null,
                        StringDecoder.decode(""));

            }
        }

        /**
         * Function1 entry point called by the adapter. The cast means any argument that is not a
         * String throws ClassCastException, and Unit.INSTANCE is returned because a Function1 must
         * return an object.
         */
        @Override
        public Object invoke(Object obj) {
            onClick((String) obj);

            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessors used by the nested and anonymous classes. Each returns the field's current
     * value, not a copy taken when the listener was built.
     */
    public static final String access$getLogTag(
            PurchaseRecordFragment purchaseRecordFragment) {

        return purchaseRecordFragment.tag;
    }

    public static final CutCallback access$getPresenter(
            PurchaseRecordFragment purchaseRecordFragment) {

        return purchaseRecordFragment.presenter;
    }

    public static final CutListAdapter access$getAdapter(
            PurchaseRecordFragment purchaseRecordFragment) {
        return purchaseRecordFragment.adapter;
    }

    /**
     * Click handler for the purchase records icon. It acts only when ClickThrottle.isAllowed
     * returns true, then opens RecordsNavigator with the fragment's context. requireContext throws
     * IllegalStateException if the fragment is no longer attached.
     */
    public static final void initViews$lambda3(
            PurchaseRecordFragment purchaseRecordFragment, View view) {
        Intrinsics.checkNotNullParameter(purchaseRecordFragment,
                StringDecoder.decode(""));
        if (ClickThrottle.isAllowed()) {
            Context requireContext = purchaseRecordFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext,
                    StringDecoder.decode(""));
            RecordsNavigator.open(requireContext);
        }
    }

    public static final boolean access$isDebugEnabled(
            PurchaseRecordFragment purchaseRecordFragment) {
        return purchaseRecordFragment.debugEnabled;
    }

    /**
     * Click handler bound to the view stored in backButton. When ClickThrottle allows it, it
     * starts RecordActivity with one string extra.
     */
    public static final void initViews$lambda8(
            PurchaseRecordFragment purchaseRecordFragment, View view) {
        Intrinsics.checkNotNullParameter(purchaseRecordFragment,
                StringDecoder.decode(""));
        if (ClickThrottle.isAllowed()) {
            Intent intent = new Intent(purchaseRecordFragment.requireContext(),
                    RecordActivity.class);
            intent.putExtra(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            purchaseRecordFragment.startActivity(intent);
        }
    }

    /**
     * The presenter is handed to initPresenter before it is stored in the field, and it is built
     * here rather than in view setup so that initViews can find it. The page event is logged once
     * per fragment creation, not per resume.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CutCallback cutPresenter = new CutCallback();
        initPresenter(cutPresenter);
        Unit unit = Unit.INSTANCE;
        this.presenter = cutPresenter;
        EventLogger.logEvent(StringDecoder.decode(""), null, null, null,
                null, null, null, null, null, null, null);
    }

    /**
     * Clearing these listeners drops the adapter's and the button's references to
     * TagSelectCallback, RetryAction, RefreshAction and the click lambdas, all of which hold this
     * fragment. unregister pairs with the register call in onViewCreated, so each view lifetime
     * registers exactly once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        CutListAdapter cutListAdapter = this.adapter;
        if (cutListAdapter != null) {
            cutListAdapter.setTextClickListener(null);
            cutListAdapter.setLoadMoreListener(null);
            cutListAdapter.setRetryListener(null);
        }
        EventBus.unregister(this);
    }

    /**
     * Only events with code 6 matter: they rebind the whole list. A null queue or a null code is
     * ignored. ThreadMode.MAIN delivers on the UI thread, which the adapter notification requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBus.EventQueue<?> eventQueue) {
        Integer code = eventQueue == null ? null : eventQueue.getCode();
        if (code != null && code.intValue() == 6) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads on every resume, not only the first. Loading and error both clear the page data with a
     * count of 0. Success with an empty list also clears it, and a non-empty list is passed with
     * its size; for example, 3 items give setPageData(list, 3).
     */
    @Override
    public void onResume() {
        super.onResume();
        CutCallback cutPresenter = this.presenter;
        if (cutPresenter != null) {
            cutPresenter.loadData(new DataListener<PageItem>() {

                @Override
                public void onLoading() {
                    if (PurchaseRecordFragment.access$isDebugEnabled(
                            PurchaseRecordFragment.this)) {
                        Log.d(PurchaseRecordFragment.access$getLogTag(
                                PurchaseRecordFragment.this), StringDecoder.decode(
                                        ""));
                    }
                    CutListAdapter adapter =
                            PurchaseRecordFragment.access$getAdapter(
                                    PurchaseRecordFragment.this);
                    if (adapter != null) {
                        adapter.setPageData(CollectionsKt.emptyList(), 0);
                    }
                }

                @Override
                public void onSuccess(List<PageItem> list) {
                    if (PurchaseRecordFragment.access$isDebugEnabled(
                            PurchaseRecordFragment.this)) {
                        Log.d(PurchaseRecordFragment.access$getLogTag(
                                        PurchaseRecordFragment.this),
                                Intrinsics.stringPlus(StringDecoder.decode(
                                        ""), (Object) list));
                    }
                    // Comparing a Boolean to TRUE makes this branch true only for a non-null list
                    // that is empty.
                    if (Intrinsics.areEqual((Object) (list == null ? null
                            : Boolean.valueOf(list.isEmpty())), (Object) Boolean.TRUE)) {
                        CutListAdapter adapter =
                                PurchaseRecordFragment.access$getAdapter(
                                        PurchaseRecordFragment.this);
                        if (adapter != null) {
                            adapter.setPageData(CollectionsKt.emptyList(),
                                    0);
                            return;
                        }
                        return;
                    }
                    CutListAdapter adapter2 =
                            PurchaseRecordFragment.access$getAdapter(
                                    PurchaseRecordFragment.this);
                    if (adapter2 != null) {
                        adapter2.setPageData(list, list.size());
                    }
                }

                @Override
                public void onError(LoadError error) {
                    if (PurchaseRecordFragment.access$isDebugEnabled(
                            PurchaseRecordFragment.this)) {
                        Log.d(PurchaseRecordFragment.access$getLogTag(
                                PurchaseRecordFragment.this),
                                StringDecoder.decode(""));
                    }
                    CutListAdapter adapter =
                            PurchaseRecordFragment.access$getAdapter(
                                    PurchaseRecordFragment.this);
                    if (adapter != null) {
                        adapter.setPageData(CollectionsKt.emptyList(), 0);
                    }
                }
            });

        }
        // Only under the ROUGUANG flag: shows the records icon and sets the status bar to white,
        // not transparent and with dark mode off, applying the settings once with apply().
        if (FeatureGate.isEnabled(FeatureGate.FlagGroup.ROUGUANG)) {
            View view = getView();
            View findViewById = view == null ? null
                    : view.findViewById(R.id.iv_purchase_records);
            Intrinsics.checkNotNullExpressionValue(findViewById,
                    StringDecoder.decode(""));
            findViewById.setVisibility(View.VISIBLE);

            StatusBarHelper with = StatusBarHelper.with(this);
            with.setDarkMode(false);
            with.setTransparent(false);
            with.setStatusBarColor(org.lorvaria.mediation.ssp.R.color.white);
            with.apply();
        }
    }

    /**
     * Order matters. The fragment is registered on the bus first, then the title bar is bound to
     * the rltop view, then initViews looks views up through getView(), which is available because
     * the view now exists. The title bar style is set last.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view,
                StringDecoder.decode(""));
        super.onViewCreated(view, bundle);
        EventBus.register(this);
        View view2 = getView();
        TitleBarBinder.bind(this,
                view2 == null ? null : view2.findViewById(R.id.rltop));
        initViews();
        setTitleBarStyle(true);
    }

    /**
     * The boolean is not used here; any message is shown as a toast.
     */
    @Override
    public void showMessage(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str,
                StringDecoder.decode(""));
        ToastUtil.show(requireContext(), str);
    }

    /**
     * The position must fall within 0 to itemCount minus 1. For example, with 5 items, positions 0
     * to 4 pass and 5 is rejected. A type of 1 puts the item at that position, and any other type
     * removes the item there.
     */
    @Override
    public void onItemUpdated(CutItem cutItem, int i, int i2) {
        Intrinsics.checkNotNullParameter(cutItem,
                StringDecoder.decode(""));
        if (this.debugEnabled) {
            Log.d(this.tag, StringDecoder.decode("")
                    + cutItem + StringDecoder.decode("")
                    + i + StringDecoder.decode("")
                    + i2 + "]");
        }
        CutListAdapter cutListAdapter = this.adapter;
        if (cutListAdapter == null) {
            return;
        }
        int size = cutListAdapter.getItemCount() - 1;
        if (i < 0 || i > size) {
            if (this.debugEnabled) {
                ToastUtil.show(requireContext(),
                        StringDecoder.decode(""));
                return;
            }
            return;
        }
        if (i2 == 1) {
            cutListAdapter.putItemAt(cutItem, i);
        } else {
            cutListAdapter.removeItem(i);
        }
    }

    /**
     * refresh$default is the Kotlin default-argument bridge. Mask 1 marks the first parameter as
     * defaulted, so the false passed here is replaced by the declared default.
     */
    @Override
    public void onReload() {
        CutCallback cutPresenter = this.presenter;
        if (cutPresenter != null) {
            CutCallback.refresh$default(cutPresenter, false, 1, null);
        }
    }

    /**
     * When true, it shows the ye string and notifies item 0 with a payload, so only the header
     * slot gets a partial rebind. When false, it shows the ib string and leaves the list alone.
     */
    @Override
    public void updateEmptyState(boolean z) {
        if (z) {
            String string = getString(com.oneandroid.cuthorcts.R.string.ye);
            Intrinsics.checkNotNullExpressionValue(string,
                    StringDecoder.decode(""));
            showMessage(string, true);
            CutListAdapter cutListAdapter = this.adapter;
            if (cutListAdapter != null) {
                cutListAdapter.notifyItemChanged(0,
                        StringDecoder.decode(""));
            }
        } else {
            String string2 = getString(com.oneandroid.cuthorcts.R.string.ib);
            Intrinsics.checkNotNullExpressionValue(string2,
                    StringDecoder.decode(""));
            showMessage(string2, false);
        }
    }

    /**
     * A true flag appends the items after the current ones. Otherwise the list is rebuilt as the
     * header plus the new items; for example, 2 loaded items give 3 adapter entries with the
     * header at 0.
     */
    @Override
    public void onDataLoaded(List<CutItem> list, boolean z) {
        Intrinsics.checkNotNullParameter(list,
                StringDecoder.decode(""));
        if (this.debugEnabled) {
            Log.d(this.tag, StringDecoder.decode("")
                    + z + StringDecoder.decode("") + list);
        }

        if (z) {
            CutListAdapter cutListAdapter = this.adapter;
            if (cutListAdapter != null) {
                cutListAdapter.appendItems(list);
            }
        } else {
            // The first entry is always the fixed item of type 4096.
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new CutItem(4096, null));
            if (!list.isEmpty()) {
                arrayList.addAll(list);
            }
            // The field is typed through its BaseRecyclerAdapter supertype so setData and
            // notifyDataSetChanged can be called on it.
            BaseRecyclerAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setData(arrayList);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * A null state is a message-only update: a non-empty string resets the footer to NONE and
     * shows the string, while a null or empty string does nothing. TRUE sets COMPLETE and FALSE
     * sets NO_DATA.
     */
    @Override
    public void onLoadStateChanged(Boolean bool, String str) {
        if (bool == null) {
            if (str != null && !StringUtils.isEmpty(str)) {
                CutListAdapter cutListAdapter = this.adapter;
                if (cutListAdapter != null) {
                    cutListAdapter.setLoadState(LoadState.NONE);
                }
                ToastUtil.show(requireContext(), str);
                return;
            }
            return;
        }

        if (Intrinsics.areEqual((Object) bool, (Object) Boolean.TRUE)) {
            CutListAdapter cutListAdapter2 = this.adapter;
            if (cutListAdapter2 != null) {

                cutListAdapter2.setLoadState(LoadState.COMPLETE);

            }
        } else if (Intrinsics.areEqual((Object) bool, (Object) Boolean.FALSE)) {
            CutListAdapter cutListAdapter3 = this.adapter;
            if (cutListAdapter3 != null) {
                cutListAdapter3.setLoadState(LoadState.NO_DATA);
            }

        }
    }

    /**
     * Unregisters through PageView.EventQueue, then tells the main activity through
     * ActivityLauncher, passing the host activity, which may be null.
     */
    @Override
    public void onPageExit() {
        PageView.EventQueue.unregister(this);
        ActivityLauncher.INSTANCE.notifyMainActivity(getActivity());
    }

    @Override
    public String getPageName() {
        return PageView.EventQueue.getPageName(this);
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException if this is called before initViews has
     * set the field.
     */
    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        return recyclerView;
    }

    /**
     * Sets the h3 layout as the content after the base class's post-create step.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        setContentLayout(com.oneandroid.cuthorcts.R.layout.h3);
    }

    /**
     * Wires the back button and the records icon, then the list. The adapter is built only when a
     * presenter exists. An early return leaves adapter null and skips all title-bar styling.
     */
    public final void initViews() {
        ImageView imageView = (ImageView) findView(com.oneandroid.cuthorcts.R.id.zw);
        this.backButton = imageView;
        if (imageView != null) {
            imageView.setOnClickListener(
                    view -> initViews$lambda8(this, view));
        }

        View view =
                getView() == null ? null : getView().findViewById(R.id.iv_purchase_records);
        ((ImageView) view).setOnClickListener(
                view1 -> initViews$lambda3(this, view1));

        this.recyclerView = (RecyclerView) findView(com.oneandroid.cuthorcts.R.id.aje);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items
        // flow down in two columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, 1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }

        CutCallback cutPresenter = this.presenter;
        if (cutPresenter == null) {
            return;
        }

        CutListAdapter cutListAdapter = new CutListAdapter(cutPresenter,
                getChildFragmentManager(), null);

        // Retry listener for the adapter; it forwards to the presenter's retry and reads the
        // presenter at call time.
        final class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            public final void retry() {
                CutCallback cutPresenter =
                        PurchaseRecordFragment.access$getPresenter(
                                PurchaseRecordFragment.this);
                if (cutPresenter != null) {
                    cutPresenter.retry();

                }
            }

            @Override
            public Object invoke() {
                retry();

                return Unit.INSTANCE;
            }
        }
        cutListAdapter.setRetryListener(new RetryAction());

        // Load-more listener; it calls refresh with its first parameter left at the default, as
        // onReload does.
        final class RefreshAction extends Lambda implements Function0 {
            public RefreshAction() {
                super(0);
            }

            public final void refresh() {
                CutCallback cutPresenter =
                        PurchaseRecordFragment.access$getPresenter(
                                PurchaseRecordFragment.this);
                if (cutPresenter != null) {
                    CutCallback.refresh$default(cutPresenter, false, 1, null);

                }
            }

            @Override
            public Object invoke() {
                refresh();

                return Unit.INSTANCE;
            }
        }
        cutListAdapter.setLoadMoreListener(new RefreshAction());
        cutListAdapter.setTextClickListener(
                new TagSelectCallback(cutListAdapter, this));
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(cutListAdapter);

        }
        // Seeds the list with the header item of type 4096, so position 0 is filled before any
        // data arrives.
        ArrayList arrayList = new ArrayList();
        arrayList.add(
                new CutItem(4096, null));
        cutListAdapter.setData(arrayList);
        Unit unit = Unit.INSTANCE;
        // The field is set only after all listeners are attached and the seed data is in place.
        this.adapter = cutListAdapter;

        // Under either gate, the title bar background gets its colour and starts hidden until the
        // scroll listener reveals it, the title text is hidden, and the settings icon is tinted
        // with -1, which as an ARGB int is opaque white.
        boolean isEnabled =
                FeatureGate.isEnabled(FeatureGate.FlagGroup.ROUGUANG);
        if (FeatureGate.isEnabled(FeatureGate.FlagGroup.XIUYING) || isEnabled) {
            View view3 =
                    getView() == null ? null : getView().findViewById(R.id.titleBarBg);
            view3.setBackgroundColor(Color.parseColor(StringDecoder.decode(
                    "")));
            View view4 = getView() == null ? null
                    : getView().findViewById(R.id.tvTitle);
            ((TextView) view4).setVisibility(View.GONE);
            View view5 =
                    getView() == null ? null : getView().findViewById(R.id.iv_setting);
            Drawable drawable = ((ImageView) view5).getDrawable();
            DrawableCompat.setTint(drawable, -1);
            // The tinted drawable is set back on the same settings view so the tint takes effect
            // on screen.
            View view6 =
                    getView() == null ? null : getView().findViewById(R.id.iv_setting);
            ((ImageView) view6).setImageDrawable(drawable);
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 != null) {
                // Shows the title bar background once the list has scrolled past 48dp.
                recyclerView3.addOnScrollListener(
                        new RecyclerView.OnScrollListener() {

                            // 48 dp converted to pixels for this context once, when the listener
                            // is created.
                            public final int threshold = DensityUtils.dpToPx(
                                    PurchaseRecordFragment.this.requireContext(),
                                    48.0f);

                            // Running sum of the vertical scroll deltas. Scrolling down adds and
                            // scrolling up subtracts; for example, down 100 then up 30 leaves 70.
                            public int totalDy;

                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                    int i, int i3) {
                                Intrinsics.checkNotNullParameter(recyclerView,
                                        StringDecoder.decode(""));
                                super.onScrolled(recyclerView, i, i3);
                                this.totalDy += i3;
                                if (PurchaseRecordFragment.access$isDebugEnabled(
                                        PurchaseRecordFragment.this)) {
                                    Log.d(PurchaseRecordFragment.access$getLogTag(
                                            PurchaseRecordFragment.this),
                                            String.valueOf(this.totalDy));
                                }

                                // The comparison is strict, so a total exactly equal to the
                                // threshold still keeps the background hidden (alpha 0). Any value
                                // above it makes the background fully opaque.
                                if (this.totalDy > this.threshold) {
                                    View view = PurchaseRecordFragment.this.getView() == null
                                                    ? null : PurchaseRecordFragment.this.getView().findViewById(
                                                            R.id.titleBarBg);
                                    view.setAlpha(1.0f);
                                } else {
                                    View view2 = PurchaseRecordFragment.this.getView() == null
                                                    ? null : PurchaseRecordFragment.this.getView().findViewById(
                                                            R.id.titleBarBg);
                                    view2.setAlpha(0.0f);
                                }
                            }
                        });
            }
        } else {
            // Without either gate, the title bar background is shown fully from the start and
            // never changes with scrolling.
            View view7 =
                    getView() == null ? null : getView().findViewById(R.id.titleBarBg);
            view7.setAlpha(1.0f);
        }
    }

    /**
     * Required by the interface; this fragment needs no work when content is ready.
     */
    @Override
    public void onContentReady() {}
}
