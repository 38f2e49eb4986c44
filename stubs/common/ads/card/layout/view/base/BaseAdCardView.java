package common.ads.card.layout.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import obrenor.AdWrapper;

/** Stand-in for the ad SDK's card base: a frame that holds the native ad it binds. */
public abstract class BaseAdCardView extends FrameLayout {
    public AdWrapper adController;

    public BaseAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindAd(int position);
}
