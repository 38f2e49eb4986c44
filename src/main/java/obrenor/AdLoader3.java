package obrenor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * Loads a feed's native ads from the ad SDK (stubs/) and places one after every interval items:
 * the first slot under the first placement, the others under the second. load(n) places each
 * ad that arrives while the list has room for it (onItemInserted); an ad that finds no room, and
 * one that prepare() asks for, waits as the current ad. refresh() hands the placed slots on
 * again (onItemLoaded). While paused, the calls to the listener wait for resume().
 */
public class AdLoader3 {

    /** Told when a slot is placed in the feed, and when a placed slot is handed on again. */
    public interface ItemEventListener {
        void onItemInserted(int position, AdSlot adSlot, boolean isNewlyInserted);

        void onItemLoaded(int position, AdSlot adSlot);
    }

    private final Context context;
    private final int firstPlacement;
    private final String firstUnitId;
    private final int placement;
    private final String unitId;
    private final String tag;
    private final ItemEventListener listener;
    private final RecyclerView recyclerView;
    private int interval;
    private boolean paused;
    private final TreeMap<Integer, AdSlot> placed = new TreeMap<>();
    private final List<PlaceholderAd> requests = new ArrayList<>();
    private final List<NativeAdController> ready = new ArrayList<>();
    private final List<Runnable> held = new ArrayList<>();

    public AdLoader3(Context context, int firstPlacement, String firstUnitId, int placement, String unitId, String tag,
                     ItemEventListener listener, RecyclerView recyclerView) {
        this.context = context;
        this.firstPlacement = firstPlacement;
        this.firstUnitId = firstUnitId;
        this.placement = placement;
        this.unitId = unitId;
        this.tag = tag;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    /** Drops the placed slots, the waiting ads and the loads under way. */
    public void reset() {
        for (PlaceholderAd ad : requests) {
            ad.destroy();
        }
        requests.clear();
        placed.clear();
        ready.clear();
        held.clear();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Loads count ads; each is placed at the next slot when it arrives. */
    public void load(int count) {
        for (int i = 0; i < count; i++) {
            request(true);
        }
    }

    /** Loads one ad to wait as the current ad, unless one waits or is loading already. */
    public void prepare() {
        if (ready.isEmpty() && requests.isEmpty()) {
            request(false);
        }
    }

    public boolean isReady() {
        return !ready.isEmpty();
    }

    /** The position of the next slot: one after every interval items, -1 with no interval. */
    public int getNextIndex() {
        return interval <= 0 ? -1 : placed.size() * (interval + 1) + interval;
    }

    /** Takes the waiting ad; the caller puts it at getNextIndex(), which then moves on. */
    public NativeAdController getCurrentAd() {
        if (ready.isEmpty()) {
            return null;
        }
        NativeAdController ad = ready.remove(0);
        int index = getNextIndex();
        if (index >= 0) {
            placed.put(index, new AdSlot(nextPlacement(), ad));
        }
        return ad;
    }

    /** The placed slot of this type is gone (the first, if several): it goes, later slots move up one. */
    public void notifyItemRemoved(int type) {
        Integer position = null;
        for (Map.Entry<Integer, AdSlot> entry : placed.entrySet()) {
            if (position == null && entry.getValue().getType() == type) {
                position = entry.getKey();
            }
        }
        if (position == null) {
            return;
        }
        TreeMap<Integer, AdSlot> moved = new TreeMap<>();
        for (Map.Entry<Integer, AdSlot> entry : placed.entrySet()) {
            int key = entry.getKey();
            if (key != position) {
                moved.put(key > position ? key - 1 : key, entry.getValue());
            }
        }
        placed.clear();
        placed.putAll(moved);
    }

    /** Hands every placed slot on again. */
    public void refresh() {
        for (Map.Entry<Integer, AdSlot> entry : placed.entrySet()) {
            int position = entry.getKey();
            AdSlot slot = entry.getValue();
            deliver(() -> listener.onItemLoaded(position, slot));
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        List<Runnable> waiting = new ArrayList<>(held);
        held.clear();
        for (Runnable call : waiting) {
            call.run();
        }
    }

    private int nextPlacement() {
        return placed.isEmpty() ? firstPlacement : placement;
    }

    private void request(boolean place) {
        PlaceholderAd ad = new PlaceholderAd(placed.isEmpty() && requests.isEmpty() ? firstUnitId : unitId);
        requests.add(ad);
        ad.setListener(new PlaceholderAd.Listener() {
            @Override
            public void onAdLoaded(PlaceholderAd loaded) {
                requests.remove(loaded);
                NativeAdController controller = new NativeAdController(context, loaded);
                int index = getNextIndex();
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (!place || index < 0 || adapter == null || adapter.getItemCount() < index) {
                    ready.add(controller);
                    return;
                }
                AdSlot slot = new AdSlot(nextPlacement(), controller);
                placed.put(index, slot);
                deliver(() -> listener.onItemInserted(index, slot, true));
            }

            @Override
            public void onAdFailed(int code, String message) {
                requests.remove(ad);
            }
        });
        ad.load();
    }

    private void deliver(Runnable call) {
        if (paused) {
            held.add(call);
        } else {
            call.run();
        }
    }
}
