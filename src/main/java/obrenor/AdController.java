/*
 * Declares what a feed page calls to show native ads among its RecyclerView items: setup, loading,
 * pause and resume, adding or removing ad rows, and making their view holders.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** What a feed page drives to show native ads among its items (NativeAdAdapter). */
public interface AdController {
    /**
     * The callback hears of each ad row inserted or loaded.
     */
    void init(RecyclerView recyclerView, String str, AdLoadListener callback);

    void loadAd();

    void onPause();

    void onResume();

    void removeAd(int position);

    void insertAds(List<Object> items, Context context);

    void prepareAds(List<Object> items, Context context);

    BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, Function1<? super Integer, Unit> itemClickListener);
}
