/*
 * Feeds a staggered-grid RecyclerView with CutItem rows of several view types: section headers, ad
 * slots, a full-span panel, and two kinds of cutout card. getItemViewType takes the base type and,
 * when that is 1, replaces it with the item's own type. createItemViewHolder maps the resulting
 * type to a holder, and bindItemViewHolder dispatches on the holder's class to bind the item's
 * payload. Panel rows read the shared pageList and selectedIndex, which setPageData replaces
 * before refreshing position 0, while loadEnabled, fixed in the constructor, gates setData and
 * appendItems. PanelHolder shows page entries through a nested adapter, the session user's summary
 * and an optional promotion image.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.credit.account.login.ThirdLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for cutout list with multiple view types.
 */
public final class CutListAdapter extends BaseListAdapter<CutItem> implements ItemBinder {

    /**
     * A compile-time false constant, so every if (DEBUG) logging block in the adapter is skipped;
     * PanelHolder reaches the same flag through logHelper.
     */
    public static final boolean DEBUG = false;
    /**
     * Gives the static nested PanelHolder access to the outer debug flag and log tag through
     * instance methods.
     */
    public static final FloatParam logHelper = new FloatParam();
    public static final String TAG = StringDecoder.decode("");

    public static final class FloatParam {
        public FloatParam() {
        }

        public final boolean isDebug() {
            return CutListAdapter.isDebugEnabled();
        }

        public final String getTag() {
            return CutListAdapter.getLogTag();
        }
    }

    /**
     * Handed to each CutoutHolder and CutoutTextHolder when it is created, so a listener set later
     * through setTextClickListener reaches only holders created after that call.
     */
    public Function1<? super String, Unit> textClickListener;
    /**
     * Passed to panel holders on every bind; PanelHolder shows it as the badge number when above 0
     * and shows the retry view when above 2.
     */
    public int selectedIndex;
    public final CutCallback callback;
    public final FragmentManager fragmentManager;

    /**
     * Receives the AdSlot type of an ad row dropped by removeItem; it may be null, and the row is
     * removed either way.
     */
    public final Function1<Integer, Unit> onItemRemoved;
    /**
     * Shared by every panel holder at bind time; setPageData refills it in place with clear and
     * addAll.
     */
    public ArrayList<PageItem> pageList;
    /**
     * minPosition and maxPosition form an inclusive range of positions whose CutoutHolder gets
     * show() after binding; both start at -1, so no real position qualifies until they are
     * changed.
     */
    public int minPosition;
    public int maxPosition;
    /**
     * Set once in the constructor; when false, setData and appendItems return without touching the
     * list, while insertItem and putItemAt are not gated.
     */
    public boolean loadEnabled;

    public static final String getLogTag() {
        return TAG;
    }

    public static final boolean isDebugEnabled() {
        return DEBUG;
    }

    /**
     * Finds the cutout whose tag matches the given one.
     */
    public final CutoutItem findItemByTag(String tag) {
        // The Kotlin intrinsic throws if tag is null, so the comparisons below always compare
        // against a non-null tag.
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));

        // Linear scan in list order: the first item whose payload is a CutoutItem with an equal
        // tag wins. Any other payload is compared as null and so never matches, and duplicates
        // after the first are ignored.
        Iterator<CutItem> it = getDataList().iterator();
        CutItem targetItem;
        do {
            if (!it.hasNext()) {
                targetItem = null;
                break;
            }

            CutItem item = it.next();
            Object data = item.getData();
            CutoutItem cutout = data instanceof CutoutItem ? (CutoutItem) data : null;

            if (Intrinsics.areEqual(tag, cutout == null ? null : cutout.getTag())) {
                targetItem = item;
                break;
            }
        } while (true);

        // No match yields null; otherwise the matched payload, already known to be a CutoutItem,
        // is cast and returned.
        if (targetItem == null) {
            return null;
        }

        Object extractedData = targetItem.getData();

        if (extractedData instanceof CutoutItem) {
            return (CutoutItem) extractedData;
        }

        return null;
    }

    /**
     * Appends items when loading is enabled.
     */
    public final void appendItems(List<CutItem> data) {
        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
        // With loading disabled the incoming items are dropped silently.
        if (!this.loadEnabled) return;

        getItemCount();

        // notifyDataSetChanged rebinds every row, not only the appended range.
        getDataList().addAll(data);
        notifyDataSetChanged();
    }

    public final void setTextClickListener(Function1<? super String, Unit> callback) {
        this.textClickListener = callback;
    }

    /**
     * The position must lie between 0 and the list size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public final void insertItem(CutItem item, int position) {
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
        getDataList().add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes the ad item at the given position and reports it to the removal callback.
     */
    @Override
    public void removeItem(int index) {
        ArrayList<CutItem> dataList = getDataList();

        // Out-of-range indexes, including negatives and an empty list, are ignored.
        if ((index < 0 || index >= dataList.size())) return;

        Object targetObj = dataList.get(index);
        Intrinsics.checkNotNullExpressionValue(targetObj, StringDecoder.decode(""));

        CutItem cutItem = (CutItem) targetObj;
        // Only rows of type 768, the ad view type, can be removed this way; other rows stay as
        // they are.
        if (cutItem.getType() != 768) {
            return;
        }

        Object payload = cutItem.getData();
        // A type-768 row stays unless its payload really is an AdSlot.
        if (payload instanceof AdSlot) {
            Function1<Integer, Unit> addToList = this.onItemRemoved;
            if (addToList != null) {
                Object nestedData = cutItem.getData();
                if (nestedData == null) throw new NullPointerException(StringDecoder.decode(""));

                // The callback gets the slot's type before the row is taken out of the list.
                addToList.invoke(((AdSlot) nestedData).getType());
            }

            notifyItemRemoved(index);
            dataList.remove(index);
        }
    }

    /**
     * Replaces the page list and selection, then refreshes the first item.
     */
    public final void setPageData(List<PageItem> data, int currentPos) {
        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
        // Only position 0 is refreshed, so a panel holder bound at any other position keeps
        // showing the old pages until it is rebound.
        selectedIndex = currentPos;
        pageList.clear();
        pageList.addAll(data);
        notifyItemChanged(0);
    }

    /**
     * Replaces an ad at the position, otherwise inserts the item there.
     */
    public final void putItemAt(CutItem item, int position) {
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
        // Example: with [A, ad(768), B], putItemAt(X, 1) gives [A, X, B] with a one-row change,
        // while putItemAt(X, 0) gives [X, A, ad, B] with an insert.
        CutItem current = getData(position);
        Integer currentType;
        if (current == null) {
            currentType = null;
        } else {
            currentType = current.getType();
        }
        // A missing current item leads to insertion, just like any non-ad type.
        if (currentType == null || currentType.intValue() != 768) {
            getDataList().add(position, item);
            notifyItemInserted(position);
        } else {
            getDataList().set(position, item);
            notifyItemRangeChanged(position, 1);
        }
    }

    @Override
    public void setData(List<? extends CutItem> data) {
        Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
        // Same loadEnabled gate as appendItems; when open, the base class replaces the list and
        // notifies.
        if (!this.loadEnabled) return;
        super.setDataAndNotify(data);
    }

    public CutListAdapter(
            CutCallback callback,
            FragmentManager fragmentManager,
            Function1<? super Integer, Unit> onItemRemoved) {
        super();
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        this.fragmentManager = fragmentManager;
        this.onItemRemoved = (Function1<Integer, Unit>) onItemRemoved;
        this.callback = callback;
        this.pageList = new ArrayList<>();
        this.minPosition = -1;
        this.maxPosition = -1;
        // When the XIUYING flag group is enabled, loading depends on
        // FeatureFlags.isPlatformEnabled(); otherwise it is always on. PanelHolder.canReload uses
        // the same rule.
        this.loadEnabled = FeatureGate.isEnabled(FeatureGate.FlagGroup.XIUYING) ? FeatureFlags.isPlatformEnabled() : true;
    }

    public final boolean isSingleItem() {
        // True for zero or one items; panel holders use it to decide whether to show the empty
        // StateView.
        return getDataList().size() < 2;
    }

    /**
     * Resolves the view type; the default type is refined by the item's own type.
     *
     * @param index Position within the adapter's data.
     */
    @Override
    public int getItemViewType(int index) {
        // A base type other than 1 passes through unchanged; for 1 the item's own type, such as 5,
        // 768 or 4096, is used, and a missing item keeps 1.
        int viewType = super.getItemViewType(index);

        if (viewType != 1) {
            return viewType;
        }

        CutItem item = getData(index);
        return item == null ? 1 : item.getType();
    }

    /**
     * Creates the full-span panel holder; the layout depends on the enabled flag group.
     */
    public final BaseRecyclerAdapter.BaseViewHolder createPanelHolder(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        LayoutInflater inflater = getLayoutInflater(context);
        // Width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) with full span make the panel
        // stretch across every column of the staggered grid.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
        params.setFullSpan(true);
        BaseRecyclerAdapter.BaseViewHolder holder;
        // When the ROUGUANG flag group is enabled, a SimplePanelHolder is built; otherwise a
        // PanelHolder is built. Both receive the same bindItems arguments later.
        if (FeatureGate.isEnabled(FeatureGate.FlagGroup.ROUGUANG)) {
            View view = inflater.inflate(R.layout.iz, parent, false);
            // The params are applied after inflating, because inflating with attachToRoot false
            // leaves the view's own params to the caller.
            view.setLayoutParams(params);
            Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
            holder = new SimplePanelHolder(view, this.callback, this.fragmentManager);
        } else {
            View view = inflater.inflate(R.layout.iy, parent, false);
            view.setLayoutParams(params);
            Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
            holder = new PanelHolder(view, this.callback, this.fragmentManager);
        }
        return holder;
    }

    /**
     * Create a view holder for a particular view type.
     *
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));

        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));

        LayoutInflater inflater = getLayoutInflater(context);

        if (DEBUG) {
            Log.d(TAG, Intrinsics.stringPlus(StringDecoder.decode(""), Integer.valueOf(viewType)));
        }

        // Type mapping: 1 gives SectionHolder, 768 gives AdViewHolder, 4096 gives the panel, 5
        // gives CutoutHolder, and any other value falls through to CutoutTextHolder.
        if (viewType == 1) {
            BaseRecyclerAdapter.BaseViewHolder holder = SectionHolder.create(parent.getContext());
            Intrinsics.checkNotNullExpressionValue(holder, StringDecoder.decode(""));
            return holder;
        }

        if (viewType == 768) {
            BaseRecyclerAdapter.BaseViewHolder holder = AdViewHolder.create(parent, this);
            Intrinsics.checkNotNullExpressionValue(holder, StringDecoder.decode(""));
            return holder;
        }

        if (viewType == 4096) {
            return createPanelHolder(parent);
        }

        if (viewType == 5) {
            if (DEBUG) {
                Log.d(TAG, StringDecoder.decode(""));
            }

            View view = inflater.inflate(R.layout.kt, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
            // The current textClickListener is captured here and is not updated on rebind.
            return new CutoutHolder(view, this.textClickListener, null);
        }

        // Fallback for every type not matched above, including unknown ones.
        View view = inflater.inflate(R.layout.kw, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
        return new CutoutTextHolder(view, this.textClickListener, null);
    }

    /**
     * Bind data to a viewholder based on its layout type.
     *
     */
    @Override
    public void bindItemViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));

        // When there is no item at the index, nothing is bound and the holder keeps its previous
        // content.
        CutItem item = getData(index);
        if (item == null) {
            return;
        }

        if (DEBUG) {
            Log.d(TAG, Intrinsics.stringPlus(StringDecoder.decode(""), holder.getClass().getCanonicalName()));
        }

        // Dispatch is by holder class, not by view type; both panel holder kinds read the
        // adapter-wide pageList, singleness and selectedIndex.
        if (holder instanceof PanelHolder) {
            ((PanelHolder) holder).bindItems(this.pageList, isSingleItem(), this.selectedIndex);
        } else if (holder instanceof SectionHolder) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            // The section stores one less than its adapter index; for example index 3 stores 2.
            sectionHolder.position = index - 1;
            ((SectionHolder) holder).bind(StringDecoder.decode(""), StringDecoder.decode(""));

            // The payload must be a non-null SectionItem: null throws a NullPointerException here
            // and another type fails the cast below.
            Object extraData = item.getData();
            if (extraData == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }

            ((SectionHolder) holder).setItem((SectionItem) extraData);
        } else if (holder instanceof AdViewHolder) {
            Object extraData = item.getData();
            AdSlot data = null;

            // An ad row whose payload is not an AdSlot is left unbound.
            if (extraData instanceof AdSlot) {
                data = (AdSlot) extraData;
            }

            if (data == null) {
                return;
            }

            AdViewHolder adHolder = (AdViewHolder) holder;
            // The holder gets the slot type and a label from the ad's unit id before bind receives
            // the adapter index.
            adHolder.setSlotData(data.getType());
            adHolder.setLabel(data.ad.getUnitId());
            adHolder.bind(index);
        } else if (holder instanceof CutoutHolder) {
            Object dataObj = item.getData();
            // A null cutout payload throws here rather than binding an empty card.
            if (dataObj == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }

            CutoutItem data = (CutoutItem) dataObj;
            CutoutHolder cutoutHolder = (CutoutHolder) holder;
            cutoutHolder.bind(data);

            // Example: with minPosition 2 and maxPosition 5, index 4 calls show() and index 6 does
            // not.
            if (index <= this.maxPosition && this.minPosition <= index) {
                cutoutHolder.show();
            }
        } else if (holder instanceof CutoutTextHolder) {
            CutoutTextHolder textHolder = (CutoutTextHolder) holder;
            Object extraData = item.getData();

            // As with CutoutHolder, a null payload throws and a non-CutoutItem fails the cast.
            if (extraData == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            textHolder.bind((CutoutItem) extraData);
        } else if (holder instanceof SimplePanelHolder) {
            ((SimplePanelHolder) holder).bindItems(this.pageList, isSingleItem(), this.selectedIndex);
        }
    }

    /**
     * Recycle view by ensuring proper cleanup.
     */
    @Override
    public void onViewRecycled(BaseRecyclerAdapter.BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));

        // Only CutoutHolder has per-view resources released here before the base recycling runs.
        if (holder instanceof CutoutHolder) {
            ((CutoutHolder) holder).release();
        }

        super.onViewRecycled(holder);
    }

    /**
     * Spacing is in pixels and is applied to each side of every item, so neighbours end up 2 ×
     * spacing apart; a 12 px value gives 24 px gaps between items and 12 px at the outer edges.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Applies the same spacing on every side of each item.
         */
        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));

            int offset = this.spacing;
            outRect.left = offset;
            outRect.right = offset;
            outRect.top = offset;
            outRect.bottom = offset;
        }
    }

    /**
     * Full-span header row: a nested PanelAdapter over the page list, an empty layout, the session
     * user's title, count and avatar, a badge and retry view driven by counts, a StateView, and an
     * optional promotion image loaded with Glide.
     */
    public static final class PanelHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public final TextView actionView;
        public final TextView retryView;
        public final ImageView iconView;
        public final View divider;
        public final ImageView cornerImage;
        public final LinearLayout emptyView;
        public final LinearLayoutCompat headerLayout;
        public final LinearLayoutCompat footerLayout;
        public final TextView primaryButton;
        public final TextView subtitleView;
        public final TextView countView;
        public final TextView hintView;
        public final TextView badgeView;
        public final ImageView imageView;
        public final StateView stateView;
        public final RecyclerView recyclerView;
        /**
         * Same rule as the outer loadEnabled; it shows primaryButton and subtitleView and allows
         * the empty StateView in bindItems.
         */
        public boolean canReload;
        public PanelAdapter innerAdapter;
        /**
         * Read in bindItems to skip reloading the promotion image when the url is unchanged; the
         * holder sets it only through the static setExpanded.
         */
        public boolean expanded;
        public final boolean showExtra;
        /**
         * Url of the last promotion load started, compared against the next bind's url.
         */
        public String lastImageUrl = "";

        /**
         * Looks up the panel views and wires their click handlers.
         */
        public PanelHolder(View itemView, CutCallback callback, FragmentManager fragmentManager) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));

            this.emptyView = itemView.findViewById(R.id.a5a);
            this.actionView = itemView.findViewById(R.id.avp);
            this.iconView = itemView.findViewById(R.id.a0s);
            this.primaryButton = itemView.findViewById(R.id.azq);
            this.hintView = itemView.findViewById(R.id.awe);
            this.countView = itemView.findViewById(R.id.at0);
            this.imageView = itemView.findViewById(R.id.xk);
            this.subtitleView = itemView.findViewById(R.id.azn);
            this.recyclerView = itemView.findViewById(R.id.ajt);
            this.stateView = itemView.findViewById(R.id.n9);
            this.retryView = itemView.findViewById(R.id.awv);
            this.badgeView = itemView.findViewById(R.id.ayx);
            this.headerLayout = itemView.findViewById(R.id.a3w);
            this.footerLayout = itemView.findViewById(R.id.a57);
            this.divider = itemView.findViewById(R.id.ank);
            // Read once at construction; when false the promotion icon is always hidden.
            this.showExtra = FeatureFlags.isFlagFour();

            this.cornerImage = itemView.findViewById(R.id.a14);

            this.canReload = !FeatureGate.isEnabled(FeatureGate.FlagGroup.XIUYING) ||
                  FeatureFlags.isPlatformEnabled();

            // Called by the nested adapter with a count. Example: count 0 sets badge "0", shows
            // the empty layout and hides retry; count 2 sets badge "2" and hides retry; count 3
            // only updates the badge.
            class CountCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    updateCount(((Number) o).intValue());
                    return Unit.INSTANCE;
                }

                public final void updateCount(int count) {
                    TextView badge = PanelHolder.getBadgeView(PanelHolder.this);

                    if (badge != null) {
                        badge.setText(String.valueOf(count));
                    }

                    if (count < 1) {
                        PanelHolder.updateEmptyVisible(PanelHolder.this, false);
                    }

                    if (count < 3) {
                        TextView retry = PanelHolder.getRetryView(PanelHolder.this);

                        if (retry != null) {
                            retry.setVisibility(View.GONE);
                        }
                    }
                }

                CountCallback() {
                    super(1);
                }
            }

            // The nested adapter gets the shared callback and fragment manager, plus a
            // CountCallback through which it reports counts back to this holder.
            this.innerAdapter = new PanelAdapter(callback,
                  true,
                  true,
                  fragmentManager,
                  2,
                  1,
                  new CountCallback());

            var btn = this.primaryButton;
            if (btn != null) {
                btn.setText(btn.getContext().getString(R.string.a63));
                btn.setVisibility(canReload() ? View.VISIBLE : View.GONE);
            }

            TextView sub = this.subtitleView;
            if (sub != null) {
                sub.setText(sub.getContext().getString(R.string.a8w));
                sub.setVisibility(canReload() ? View.VISIBLE : View.GONE);
            }

            TextView action = this.actionView;
            if (action != null) {
                // The action view calls callback.close(); the retry view below calls
                // callback.onDismiss() and logs an event.
                action.setOnClickListener(v -> onCloseClick(callback, v));
            }

            TextView retry = this.retryView;
            if (retry != null) {
                retry.setOnClickListener(v -> onDismissClick(callback, v));
            }

            LinearLayoutCompat header = this.headerLayout;
            if (header != null) {
                // Header clicks share and footer clicks open login; both handlers drop clicks that
                // ClickThrottle rejects.
                header.setOnClickListener(PanelHolder::onShareClick);
            }

            LinearLayoutCompat footer = this.footerLayout;
            if (footer != null) {
                footer.setOnClickListener(PanelHolder::onLoginClick);
            }

            RecyclerView rv = this.recyclerView;
            if (rv != null) {
                // The 6 dp spacing is converted to pixels for the current display before use.
                SpacingDecoration decoration = new SpacingDecoration(
                      DensityUtils.dpToPx(rv.getContext(), 6.0F)
                );
                rv.addItemDecoration(decoration);
                rv.setAdapter(this.innerAdapter);
            }

            StateView sv = this.stateView;
            if (sv != null) {
                // The StateView's reload action goes through the same callback as the other
                // buttons.
                sv.setReloadOnclickListener(new ReloadListener(callback));
            }
        }

        public static final boolean isExpanded(PanelHolder holder) {
            return holder.expanded;
        }

        public static final void updateEmptyVisible(PanelHolder holder, boolean visible) {
            holder.setEmptyVisible(visible);
        }

        public static final TextView getRetryView(PanelHolder holder) {
            return holder.retryView;
        }

        public static final void setExpanded(PanelHolder holder, boolean expanded) {
            holder.expanded = expanded;
        }

        public static final TextView getBadgeView(PanelHolder holder) {
            return holder.badgeView;
        }

        public static final void onShareClick(View v) {
            // A throttled click returns before any context is read.
            if (!ClickThrottle.isAllowed()) {
                return;
            }
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            ShareHelper.share(context, StringDecoder.decode(""));
        }

        public static final void onDismissClick(CutCallback callback, View v) {
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
            // The dismiss callback runs first, then the event is logged.
            callback.onDismiss();
            EventLogger.logEvent(StringDecoder.decode(""), null, null, StringDecoder.decode(""), null, null, null, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null);
        }

        public static final void onCloseClick(CutCallback callback, View v) {
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
            callback.close();
        }

        public static final void onLoginClick(View v) {
            if (CutListAdapter.logHelper.isDebug()) {
                Log.d(CutListAdapter.logHelper.getTag(), StringDecoder.decode(""));
            }

            // A throttled click is dropped after the optional debug log, so no login screen
            // starts.
            if (!ClickThrottle.isAllowed()) {
                return;
            }

            ThirdLoginActivity.startActivity(
                  v.getContext(),
                  StringDecoder.decode("")
            );
        }

        public static final void onReloadClick(ImageItem item, String eventTag, View v) {
            Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(eventTag, StringDecoder.decode(""));

            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            // Opens the promotion item first; the event is then logged with the deep-link path
            // when DeepLinkNavigator can handle the tag, otherwise with an empty string.
            item.open(context, "");

            String deeplinkUrl = DeepLinkNavigator.instance.canHandle(eventTag)
                  ? DeepLinkNavigator.instance.getPathWithQuery(eventTag)
                  : "";

            EventLogger.logEvent(StringDecoder.decode(""), null,
                  null,
                  StringDecoder.decode(""),
                  deeplinkUrl,
                  null,
                  eventTag,
                  null, null, null, null, null, null, null, null, null, null);
        }

        public final void bindItems(List<PageItem> data, boolean singleItem, int selectedIndex) {
            Intrinsics.checkNotNullParameter(data, StringDecoder.decode(""));
            // The field may be null, so page data is submitted only when an inner adapter exists.
            BasePageAdapter innerAdapter = this.innerAdapter;
            if (innerAdapter != null) {
                innerAdapter.submit(data);
            }

            if (CutListAdapter.logHelper.isDebug()) {
                Log.d(CutListAdapter.logHelper.getTag(), Intrinsics.stringPlus(StringDecoder.decode(""), data));
            }

            // Non-empty data shows the list (setEmptyVisible(true)); empty data shows the empty
            // layout instead.
            if (data.isEmpty()) {
                setEmptyVisible(false);
            } else {
                setEmptyVisible(true);
            }

            UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
            if (CutListAdapter.logHelper.isDebug()) {
                Log.d(CutListAdapter.logHelper.getTag(), Intrinsics.stringPlus(StringDecoder.decode(""), userInfo));
            }

            // With user info the footer shows the title, count and avatar and is disabled; without
            // it, default strings and avatar are shown and the footer stays clickable so login can
            // be started.
            if (userInfo != null) {
                this.hintView.setText(userInfo.getTitle());
                this.countView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), userInfo.getCount()));
                ImageView avatarView = this.imageView;
                Intrinsics.checkNotNullExpressionValue(avatarView, StringDecoder.decode(""));
                ImageLoader.load(avatarView, userInfo.getAvatarUrl(), R.drawable.ab_, R.drawable.ab_, DiskCacheStrategy.AUTOMATIC, false, false);
                this.footerLayout.setClickable(false);
                this.footerLayout.setEnabled(false);
            } else {
                this.hintView.setText(this.hintView.getContext().getString(R.string.u7));
                this.countView.setText(this.countView.getContext().getString(R.string.sm));
                this.footerLayout.setClickable(true);
                this.footerLayout.setEnabled(true);
                this.imageView.setImageResource(R.drawable.ab_);
            }

            var footer = this.footerLayout;
            if (footer != null) footer.setVisibility(View.VISIBLE);

            var header = this.headerLayout;
            if (header != null) header.setVisibility(View.VISIBLE);

            // Example: selectedIndex 0 hides both badge and retry, 2 shows badge "2" with retry
            // hidden, and 3 shows badge "3" with retry visible.
            if (selectedIndex > 0) {
                var badge = this.badgeView;
                if (badge != null) badge.setVisibility(View.VISIBLE);
                if (badge != null) badge.setText(String.valueOf(selectedIndex));
            } else {
                var badge = this.badgeView;
                if (badge != null) badge.setVisibility(View.GONE);
            }

            var retry = this.retryView;
            if (selectedIndex > 2) {
                if (retry != null) retry.setVisibility(View.VISIBLE);
            } else {
                if (retry != null) retry.setVisibility(View.GONE);
            }

            // The EMPTY StateView appears only when reloading is allowed and the outer adapter
            // holds fewer than two items.
            if (canReload() && singleItem) {
                var state = this.stateView;
                if (state != null) state.setVisibility(View.VISIBLE);

                if (this.stateView != null) {
                    this.stateView.setLayoutState(StateView.LayoutState.EMPTY);
                }
            } else {
                var stateView = this.stateView;
                if (stateView != null) {
                    stateView.setVisibility(View.GONE);
                }
            }

            ImageView iconView = this.iconView;
            if (iconView != null) {
                if (!showExtra) {
                    iconView.setVisibility(View.GONE);
                } else {
                    // The promotion is the first entry for category 9 and is shown only when it
                    // has both a url and an aspect ratio; otherwise the icon keeps its current
                    // state.
                    ImageItem promoItem = getFirstItem(9);
                    if (promoItem != null) {
                        String url = promoItem.getUrl();
                        if (url != null) {
                            Float ratioValue = promoItem.getAspectRatio();
                            if (ratioValue != null) {
                                float aspectRatio = ratioValue.floatValue();
                                // Reload only when the image is not loaded yet or its url changed
                                if (!expanded || !Intrinsics.areEqual(url, lastImageUrl)) {
                                    if (CutListAdapter.logHelper.isDebug()) {
                                        Log.d(
                                              CutListAdapter.logHelper.getTag(),
                                              StringDecoder.decode(""));
                                    }

                                    // The url is recorded before loading, so a later bind with the
                                    // same url while expanded is true skips the reload.
                                    this.lastImageUrl = url;
                                    iconView.setVisibility(View.VISIBLE);
                                    // The click handler captures this promotion and url, and
                                    // passes the url on as the event tag.
                                    iconView.setOnClickListener(v -> onReloadClick(promoItem, url, v));

                                    // Positive ratios size the icon to the screen width: width
                                    // 1080 with ratio 1.5 gives height 720. Zero or negative
                                    // ratios fall back to adjustViewBounds.
                                    if (aspectRatio > 0.0F) {
                                        int width = ActivityHelper.getScreenSize(iconView.getContext()).x;
                                        iconView.getLayoutParams().width = width;
                                        iconView.getLayoutParams().height = (int) (width / aspectRatio);
                                    } else {
                                        iconView.setAdjustViewBounds(true);
                                    }

                                    // The same drawable serves as placeholder and error image, and
                                    // the GlideTarget receives the holder and url for the finished
                                    // load.
                                    Glide.with(iconView)
                                          .load(ImageLoader.parseUri(url))
                                          .placeholder(R.drawable.tm)
                                          .error(R.drawable.tm)
                                          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                          .centerCrop()
                                          .dontAnimate()
                                          .into(new GlideTarget(iconView, this, url));
                                }
                            }
                        }
                    }
                }
            }

            View corner = this.cornerImage;
            if (corner != null) {
                // The corner image is visible only for VIP sessions and is updated on every bind.
                corner.setVisibility(UserSession.INSTANCE.isVip() ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * True means content exists: the list is shown and the empty layout hidden; false does the
         * reverse.
         */
        public final void setEmptyVisible(boolean isEmpty) {
            if (isEmpty) {
                ViewGroup container = this.recyclerView;
                if (container != null) container.setVisibility(View.VISIBLE);

                LinearLayout emptyLayout = this.emptyView;
                if (emptyLayout != null) emptyLayout.setVisibility(View.GONE);
            } else {
                ViewGroup container = this.recyclerView;
                if (container != null) container.setVisibility(View.GONE);

                LinearLayout emptyLayout = this.emptyView;
                if (emptyLayout != null) emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        public final boolean canReload() {
            return this.canReload;
        }

        public final ImageItem getFirstItem(int categoryId) {
            // Returns the first promotion for the category, or null when there is none.
            List<ImageItem> promos = PromotionManager.INSTANCE.getPromotions(categoryId);

            if (!promos.isEmpty()) {
                return promos.get(0);
            }
            return null;
        }
    }
}
