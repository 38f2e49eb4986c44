/*
 * Builds each banner page as a plain ImageView filling the page and sets the item's drawable on
 * bind. Item taps come through the banner library's listener, which this adapter forwards to a
 * Kotlin two-argument function.
 */
package obrenor;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * The photo banner's pages: one picture each; a tap hands the item and its position to the
 * click listener.
 */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerItem, BannerAdapter.Holder> {

    public BannerAdapter() {
        // Starts with an empty list.
        super(new ArrayList<>());
    }

    public void setOnItemClickListener(Function2<? super BannerItem, ? super Integer, ?> listener) {
        // Each call replaces the banner listener; the function's return value is ignored.
        setOnBannerListener((data, position) -> listener.invoke(data, position));
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cropping fills the page without stretching pictures whose shape differs from it.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, BannerItem data, int position, int size) {
        ((ImageView) holder.itemView).setImageResource(data.drawable);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
