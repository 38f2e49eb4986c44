/*
 * Inserts native ad placeholder items into a RecyclerView's item list and keeps a map from list
 * position to ad slot. init builds an AdLoader3 whose listener stores each delivered AdSlot in
 * adSlots under its position and passes a new type-1 AdItem to the caller's callback. loadAd,
 * onPause and onResume drive that loader. prepareAds and insertAds splice type-1 AdItem markers
 * into a caller's list, and removeAd shifts the recorded positions after a deletion. Every loader
 * call is guarded by a null check, so nothing loads or refreshes until init has run.
 */
package obrenor;

import kotlin.random.Random;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeAdAdapter implements AdController, AdHost {
    /**
     * Assigned only by init and null until then, which turns loadAd, onPause, onResume, prepareAds
     * and the refresh in removeAd into no-ops.
     */
    public AdLoader3 adLoader;
    /**
     * Passed to the loader by loadAd and prepareAds; prepareAds also skips any list with fewer
     * items than this value.
     */
    public int adInterval;

    /**
     * Keys are list positions that hold an ad. removeAd replaces this map with a new object, so a
     * reference taken earlier from getAdSlots goes stale after a removal.
     */
    public HashMap<Integer, AdSlot> adSlots = new HashMap<>();

    /**
     * Within this class it is only appended to by removeAd and cleared by init.
     */
    public final ArrayList<Integer> positions = new ArrayList<>();

    public static final String TAG = StringTable.text("");

    /**
     * debugEnabled defaults to false, so every debug log in this class stays silent until the flag
     * is set.
     */
    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean debugEnabled;

    /**
     * Holds no state of its own and only forwards the static flag that guards each log call.
     */
    public static final class FloatParam {
        public final boolean isEnabled() {
            return NativeAdAdapter.isDebugEnabled();
        }
    }
    public static final FloatParam debugFlag = new FloatParam();

    /**
     * Clears positions and builds the loader with two placements resolved through
     * AdPlacementResolver. Both listener methods ignore a null holder, so the callback hears only
     * about positions that actually have a slot.
     */
    @Override
    public void init(RecyclerView recyclerView, String str, AdLoadListener callback) {
        Intrinsics.checkNotNullParameter(recyclerView, StringTable.text(""));
        Intrinsics.checkNotNullParameter(callback, StringTable.text(""));
        if (debugFlag.isEnabled()) {
            Log.e(TAG, StringTable.text(""));
        }
        positions.clear();

        // 使用 AdLoader3
        adLoader = new AdLoader3(recyclerView.getContext(),39, AdPlacementResolver.resolve(39),40, AdPlacementResolver.resolve(40), str, new AdLoader3.ItemEventListener() {
            @Override
            public void onItemInserted(int position, AdSlot adHolder, boolean isNewlyInserted) {
                if (adHolder != null) {
                    adSlots.put(position, adHolder);
                    if (debugFlag.isEnabled()) {
                        Log.e(StringTable.text(""), StringTable.text("") + position + StringTable.text("") + adSlots.keySet());
                    }
                    // The AdItem sent to the caller is a fresh type-1 marker and does not carry
                    // the holder; the holder is reached through adSlots by position.
                    AdItem adItem = new AdItem(recyclerView.getContext());
                    adItem.setType(1);
                    callback.onAdInserted(position, adItem, isNewlyInserted);
                }
            }

            @Override
            public void onItemLoaded(int position, AdSlot adHolder) {
                if (adHolder != null) {
                    adSlots.put(position, adHolder);
                    if (debugFlag.isEnabled()) {
                        Log.e(StringTable.text(""), StringTable.text("") + position + StringTable.text("") + adSlots.keySet());
                    }
                    AdItem adItem = new AdItem(recyclerView.getContext());
                    adItem.setType(1);
                    callback.onAdLoaded(position, adItem);
                }
            }
        }, recyclerView
        );
    }

    /**
     * Resets the loader, applies the current adInterval, then requests one load.
     */
    @Override
    public void loadAd() {
        if (adLoader != null) {
            adLoader.reset();
            adLoader.setInterval(adInterval);
            adLoader.load(1);
        }
    }

    @Override
    public void onPause() {
        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    public void onResume() {
        if (adLoader != null) {
            adLoader.resume();
        }
    }

    /**
     * The slot type is read before the map is rebuilt and defaults to 0 when the position holds no
     * slot.
     */
    @Override
    public void removeAd(int position) {
        positions.add(position);
        int type = adSlots.get(position) == null ? 0 :  adSlots.get(position).getType();
        if (adLoader != null) {
            adLoader.notifyItemRemoved(type);
        }
        if (debugFlag.isEnabled())  Log.e(TAG, StringTable.text("") + position + StringTable.text("") + adSlots.keySet());
        // Reindexing happens only when the removed position held a slot. For example, keys {3, 7,
        // 12} with position 7 become {3, 11}: 3 is kept, 7 is dropped and 12 moves to 11.
        if (adSlots.containsKey(position)) {
            Set<Integer> keys  = adSlots.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, StringTable.text(""));
            List<Integer> keyList = CollectionsKt.toList(keys);
            // Taken from HashMap iteration order rather than sorted order, and used only in the
            // debug log.
            int lastKey = ((Number) CollectionsKt.last(keyList)).intValue();
            HashMap<Integer, AdSlot> map = new HashMap<>();
            for(int i: keyList){
                if (debugFlag.isEnabled())  Log.e(TAG, StringTable.text("") + i);
                // Negative keys are not copied, so they drop out of the rebuilt map.
                if (i <= -1) {
                    continue;
                }
                // slots after the removed position move up by one
                if (i > position) {
                    map.put(i-1,adSlots.get(i));
                } else if (i < position) {
                    map.put(i,adSlots.get(i));
                }
            }
            adSlots.clear();
            adSlots = map;
            if (debugFlag.isEnabled()) Log.e(TAG, StringTable.text("") + lastKey);
            if (adLoader != null) {
                adLoader.refresh();
            }
            if (debugFlag.isEnabled()) Log.e(TAG, StringTable.text("") + position + StringTable.text("") + adSlots.keySet());
        }
    }

    /**
     * For each recorded position inside the list except 0, a type-1 AdItem is inserted unless one
     * is already there. For example, with 6 items and keys {0, 2, 9}, 0 is skipped, 9 is out of
     * range, and 2 gets a marker unless items[2] is already one. The keys are copied first, so
     * inserting does not disturb the loop.
     */
    @Override
    public void insertAds(List<Object> items, Context context) {
            Intrinsics.checkNotNullParameter(items, StringTable.text(""));
            Intrinsics.checkNotNullParameter(context, StringTable.text(""));
            if (debugFlag.isEnabled())  Log.e(TAG, StringTable.text("") + adInterval + StringTable.text("") + adSlots.keySet());
            Set<Integer> keys = adSlots.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, StringTable.text(""));
            for(int index : CollectionsKt.toList(keys)) {
                if (items.size() > index && index > 0) {
                    Object current = CollectionsKt.getOrNull(items, index);
                    if (current instanceof AdItem) {
                        AdItem adItem = (AdItem) current;
                        Integer type = adItem.getType();
                        if (type != null && type == 1) {
                            continue;
                        }
                    }
                    if (debugFlag.isEnabled()) {
                        Object shown = items.get(index);
                        Integer shownType = shown instanceof AdItem ? ((AdItem) shown).getType() : null;
                        Log.e(TAG, StringTable.text("") + index + StringTable.text("") + shownType);
                    }
                    AdItem adItem = new AdItem(context);
                    adItem.setType(1);
                    items.add(index, adItem);
                }
            }
            if (debugFlag.isEnabled())  Log.e(TAG, StringTable.text("") + adSlots.keySet());
    }

    @Override
    public void prepareAds(List<Object> items, Context context) {
        Intrinsics.checkNotNullParameter(items, StringTable.text(""));
        Intrinsics.checkNotNullParameter(context, StringTable.text(""));
        // Returns early when ads are disabled, when the list is empty or shorter than adInterval,
        // or when there is no loader.
        if (AdConfig.getInstance().isAdDisabled() || items.isEmpty() || items.size() < adInterval) return;
        if (adLoader == null)
            return;
        // createAdItem returns null unless the random pick is itself an AdItem, so the method
        // continues only when that random element is one.
        Object adObj = createAdItem(CollectionsKt.random(items, Random.Default),context);
        if (adObj == null)   return;
        // 准备广告
        adLoader.prepare();

        adLoader.setInterval(adInterval);
        // 尝试插入广告
        int nextIndex = adLoader.getNextIndex();
        // An item is inserted only when the loader reports ready and nextIndex falls inside the
        // current list.
        if (adLoader.isReady() && !items.isEmpty() && nextIndex >= 0 && items.size() > nextIndex) {
            NativeAdController currentAd = adLoader != null ? adLoader.getCurrentAd() : null;
            // With no current ad from the loader, the slot wraps a new NativeAdController built
            // from the application context.
            NativeAdController nativeAdWrapper = currentAd != null ? currentAd : new NativeAdController(AppContextHolder.getContext(), null);
            AdSlot adSlot = new AdSlot(41,nativeAdWrapper);
            if (debugFlag.isEnabled())  Log.e(TAG, StringTable.text("") + nextIndex +StringTable.text("") + adSlot);
            // The slot is stored under the same index the item is inserted at, which keeps the
            // adSlots keys aligned with list positions.
            adSlots.put(nextIndex, adSlot);
            items.add(nextIndex, adObj);
        }
    }

    /**
     * Returns a new type-1 AdItem when the argument is an AdItem, and null for anything else,
     * including null.
     */
    public final Object createAdItem(Object object, Context context) {
        if (object instanceof AdItem) {
            AdItem adItem = new AdItem(context);
            adItem.setType(1);
            return adItem;
        }
        return null;
    }

    /**
     * The view is inflated with attachToRoot false so the RecyclerView can attach it itself, and
     * the holder gets this adapter as its host.
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, Function1<? super Integer, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(parent, StringTable.text(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, StringTable.text(""));
        return new NativeAdViewHolder(view, itemClickListener, this);
    }

    /**
     * Returns the live map rather than a copy; removeAd later swaps in a new map.
     */
    @Override
    public Map<Integer, AdSlot> getAdSlots() {
        return adSlots;
    }
}
