package obrenor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the promotion image of the "mine" header and marks the panel loaded for that url, so a
 * rebind with the same url does not load it again.
 */
public class GlideTarget extends DrawableImageViewTarget {
    public final CutListAdapter.PanelHolder holder;
    public final String url;

    public GlideTarget(ImageView view, CutListAdapter.PanelHolder holder, String url) {
        super(view);
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (url.equals(holder.lastImageUrl)) {
            CutListAdapter.PanelHolder.setExpanded(holder, true);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        CutListAdapter.PanelHolder.setExpanded(holder, false);
    }
}
