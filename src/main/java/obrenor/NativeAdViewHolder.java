package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;

import org.lorvaria.mediation.openapi.PlaceholderAd;

/**
 * A feed's ad row (layout my): when the row goes on screen it shows the native ad of its
 * position's slot in the host; a tap on the row reports its position to the click listener.
 */
public class NativeAdViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final AdHost host;

    public NativeAdViewHolder(View view, Function1<? super Integer, Unit> itemClickListener, AdHost host) {
        super(view);
        this.host = host;
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.invoke(getBindingAdapterPosition());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showAd();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Puts the slot's loaded ad into the row, in place of what it showed before. */
    public void showAd() {
        ViewGroup container = (ViewGroup) itemView;
        container.removeAllViews();
        AdSlot slot = host.getAdSlots().get(getBindingAdapterPosition());
        Object ad = slot == null || slot.controller == null ? null : slot.controller.ad;
        if (ad instanceof PlaceholderAd) {
            ((PlaceholderAd) ad).showIn(container);
        }
    }
}
