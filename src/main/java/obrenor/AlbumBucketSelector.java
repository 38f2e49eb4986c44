/*
 * Drives a header TextView that shows or hides an album-list fragment placed in a container view,
 * and tracks which album is selected. The constructor adds the fragment hidden and wires two
 * listeners into it. setAlbumItems loads the data and sets the header text. Header clicks either
 * toggle the list or switch the display mode back to Album. A pick in the list goes through
 * BucketChosenHandler to setSelectedPosition, which closes the list and retitles the header.
 * Titles pass through ImageLoader2.instance.mapName when the default locale's language starts with
 * "zh", and use the raw bucket name when no mapping exists.
 */
package obrenor;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlbumBucketSelector {
    /**
     * The fragment calls this with a flag and a list position. The position is always stored,
     * which also dismisses the list, but the callback hears onBucketChosen only when the flag is
     * true.
     */
    static final class BucketChosenHandler extends Lambda<Unit> implements
            Function2<Boolean, Integer, Unit> {
        final AlbumBucketSelector selector;

        BucketChosenHandler(AlbumBucketSelector selector) {
            super(2);
            this.selector = selector;
        }

        @Override
        public Unit invoke(Boolean selected, Integer position) {
            handle(selected, position);
            return Unit.INSTANCE;
        }

        public final void handle(boolean selected, int position) {
            AlbumBucketSelector.applySelectedPosition(this.selector, position);
            if (selected) {
                Callback mCallback = this.selector.getCallback();
                if (mCallback != null) {
                    mCallback.onBucketChosen(position);
                }
            }
        }
    }

    /**
     * Receives a bucket id as a Number and answers whether that bucket may be picked.
     */
    static final class BucketAvailabilityCheck extends Lambda<Object> implements
            Function1<Object, Object> {
        final AlbumBucketSelector selector;

        BucketAvailabilityCheck(AlbumBucketSelector selector) {
            super(1);
            this.selector = selector;
        }

        @Override
        public Object invoke(Object obj) {
            return Boolean.valueOf(check(((Number) obj).longValue()));
        }

        // Treats a missing callback as "available"
        public final boolean check(long j) {
            Callback mCallback = this.selector.getCallback();
            // Comparing against Boolean.FALSE turns a null result into true, so only an explicit
            // false from the callback blocks the bucket.
            return !Intrinsics.areEqual(mCallback == null ? null : Boolean.valueOf(mCallback.isBucketAvailable(j)), Boolean.FALSE);
        }
    }

    /**
     * Static bridge used by BucketChosenHandler; setSelectedPosition also dismisses the list and
     * fires onDismissed.
     */
    public static final void applySelectedPosition(AlbumBucketSelector albumBucketSelector, int i) {
        albumBucketSelector.setSelectedPosition(i);
    }

    public static final void onHeaderClick(AlbumBucketSelector this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AlbumBucketSelector albumBucketSelector = this$0;
        // Clicks work once setAlbumItems has run, even with an empty list, or while items are
        // present; before that only the loading toast is shown.
        if (albumBucketSelector.albumsLoaded || !albumBucketSelector.albumItems.isEmpty()) {
            // Passes 1000 to ClickThrottle.isAllowed; a click it rejects does nothing at all.
            if (ClickThrottle.isAllowed(1000L)) {
                // Outside Album mode, a click only returns to Album mode and hides the list
                // through collapse. That path leaves the arrow icon alone, skips onDismissed, and
                // reports the current position through onSelectionChanged.
                if (!Intrinsics.areEqual(albumBucketSelector.getDisplayMode(), DisplayMode.Album.INSTANCE)) {
                    albumBucketSelector.setDisplayMode(DisplayMode.Album.INSTANCE);
                    albumBucketSelector.collapse();
                    Callback mCallback = albumBucketSelector.getCallback();
                    if (mCallback != null) {
                        mCallback.onSelectionChanged(albumBucketSelector.selectedPosition);
                        return;
                    }
                    return;
                } else if (albumBucketSelector.isExpanded()) {
                    albumBucketSelector.dismiss();
                    return;
                } else {
                    albumBucketSelector.expand();
                    return;
                }
            }
            return;
        }
        ToastUtil.show(view.getContext(), view.getContext().getString(R.string.album_loading));
    }

    public final int containerId;
    public final Context context;
    public final FragmentManager fragmentManager;
    public final AlbumListFragment bucketFragment;
    /**
     * Owned list, refilled in place by setAlbumItems; the fragment receives this same instance.
     */
    public final ArrayList<Favorite> albumItems;
    /**
     * Index into albumItems, starting at 0 and never range-checked; every read goes through
     * getOrNull.
     */
    public int selectedPosition;
    public DisplayMode displayMode = DisplayMode.Album.INSTANCE;
    /**
     * Set by showFragment and cleared by collapse; it decides whether a header click expands or
     * dismisses.
     */
    public boolean expanded;
    public Callback callback;
    /**
     * setHeaderView sets headerView and titleView to the same TextView; headerView is written by
     * setAlbumItems, titleView by setSelectedPosition and the arrow updates.
     */
    public TextView headerView;
    public TextView titleView;
    /**
     * Becomes true on the first setAlbumItems call, even for an empty list.
     */
    public boolean albumsLoaded;

    public AlbumBucketSelector(int i, Context mContext, FragmentManager fm) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.containerId = i;
        this.context = mContext;
        this.fragmentManager = fm;
        this.albumItems = new ArrayList<>();
        AlbumListFragment albumListFragment = new AlbumListFragment();
        // Both listeners are attached before the fragment is added, so it never runs without them.
        albumListFragment.setSelectionListener(new BucketChosenHandler(this));
        albumListFragment.setAvailabilityChecker(new BucketAvailabilityCheck(this));
        this.bucketFragment = albumListFragment;
        // The bucket list is added once and starts hidden
        fm.beginTransaction().add(i, albumListFragment).commitAllowingStateLoss();
        fm.beginTransaction().hide(albumListFragment).commitAllowingStateLoss();
    }

    public final void setArrowIcon(TextView textView, int i) {
        Drawable drawable2 = this.context.getDrawable(i);
        if (drawable2 != null) {
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set
            // here to its minimum size; the icon goes in the end (right) slot.
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        }
        if (textView != null) {
            textView.setCompoundDrawables(null, null, drawable2, null);
        }
    }

    public final void setHeaderView(TextView textView) {
        this.headerView = textView;
        // Passing null clears headerView but leaves the previous titleView, and its listener, in
        // place.
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onHeaderClick(AlbumBucketSelector.this, view);
                }
            });
            this.titleView = textView;
        }
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final DisplayMode getDisplayMode() {
        return this.displayMode;
    }

    public final void setDisplayMode(DisplayMode displayMode) {
        Intrinsics.checkNotNullParameter(displayMode, "<set-?>");
        this.displayMode = displayMode;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setAlbumItems(List<? extends Favorite> albumItemList) {
        Intrinsics.checkNotNullParameter(albumItemList, "albumItemList");
        this.albumsLoaded = true;
        this.albumItems.clear();
        this.albumItems.addAll(albumItemList);
        // A stale position, such as 3 when the new list has 2 items, gives null, and the header
        // falls back to the album_recent string.
        Favorite at = CollectionsKt.getOrNull(this.albumItems, this.selectedPosition);
        String bucketName;
        if (isChineseLocale()) {
            if (at != null) {
                String name = at.getBucketName();
                Intrinsics.checkNotNullExpressionValue(name, "item.bucketName");
                String mapName = ImageLoader2.instance.mapName(name);
                bucketName = mapName == null ? at.getBucketName() : mapName;
            } else {
                bucketName = this.context.getString(R.string.album_recent);
            }
        } else {
            bucketName = at == null ? null : at.getBucketName();
            if (bucketName == null) {
                bucketName = this.context.getString(R.string.album_recent);
                Intrinsics.checkNotNullExpressionValue(bucketName, "mContext.getString(R.string.album_recent)");
            }
        }
        TextView textView = this.headerView;
        if (textView != null) {
            textView.setText(bucketName);
        }
        this.bucketFragment.setItems(this.albumItems);
    }

    public final void expand() {
        // Shows the list first, then notifies, then flips the arrow up.
        showFragment();
        Callback callback = this.callback;
        if (callback != null) {
            callback.onExpanded();
        }
        setArrowIcon(this.titleView, R.drawable.ic_album_arrow_up);
    }

    public final void dismiss() {
        // setSelectedPosition calls this even when the list is already hidden, so each selection
        // also fires onDismissed.
        collapse();
        setArrowIcon(this.titleView, R.drawable.ic_album_arrow_down);
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public final void collapse() {
        this.expanded = false;
        this.fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_top_in, R.anim.slide_top_out).hide(this.bucketFragment).commitAllowingStateLoss();
    }

    public final void showFragment() {
        this.expanded = true;
        // expanded is set before this check, so with no items the flag reads true while the
        // fragment stays hidden.
        if (this.albumItems.size() == 0) {
            return;
        }
        Favorite selected;
        // The bundle carries the full list and the selected bucket's id, or -1 when
        // selectedPosition is out of range.
        this.bucketFragment.setArguments(BundleKt.bundleOf(new Pair<>("key_album_bucket_bundle", this.albumItems), new Pair<>("key_album_bucket_id_SELECT", (selected = CollectionsKt.getOrNull(this.albumItems, this.selectedPosition)) == null ? -1L : selected.getBucketId())));
        this.fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_top_in, R.anim.slide_top_out).show(this.bucketFragment).commitAllowingStateLoss();
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        dismiss();
        // An out-of-range position is still stored above, but the title keeps its old text.
        Favorite at = CollectionsKt.getOrNull(this.albumItems, i);
        if (at == null) {
            return;
        }
        String str = null;
        if (isChineseLocale()) {
            String name = at.getBucketName();
            Intrinsics.checkNotNullExpressionValue(name, "album.bucketName");
            String mapName = ImageLoader2.instance.mapName(name);
            if (mapName == null) {
                str = at.getBucketName();
            } else {
                str = mapName;
            }
        } else {
            str = at.getBucketName();
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public final boolean isChineseLocale() {
        String language = ActivityHelper.getDefaultLocale().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getDefaultLocale().language");
        // The match is case-sensitive, so "zh" and "zh-TW"-style codes match but "ZH" does not.
        return StringsKt.startsWith(language, "zh", false);
    }

    public interface Callback {
        /**
         * Takes a bucket id; onBucketChosen and onSelectionChanged receive list positions instead.
         */
        boolean isBucketAvailable(long j);

        void onBucketChosen(int i);

        void onDismissed();

        void onExpanded();

        void onSelectionChanged(int i);
    }
}
