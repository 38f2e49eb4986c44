/*
 * Binds a content item into a template grid cell. The constructor finds the name, cover, play icon
 * and shadow views and fixes the cell size from the screen once. bind then applies that height,
 * shows or hides the overlays by layout mode, loads the cover through Glide and sets a click
 * listener. Clicks go through handleItemClick, which reports the holder's position and the item id
 * as a string to the caller's callback. The cover address passes through normalizeTitle before
 * loading.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oneandroid.cuthorcts.R;

public final class TemplateViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public View container;
    public TextView nameView;
    public ImageView coverThumb;
    public ImageView playIcon;
    public ImageView shadowView;
    public boolean isFullWidth;
    public float itemWidth;
    public float itemHeight;

    public TemplateViewHolder(View itemView, boolean isFullWidth) {
        super(itemView);
        // Fails fast on a null itemView before any view lookup.
        Intrinsics.checkNotNullParameter(itemView, StringDecoder.decode(""));
        this.container = itemView.findViewById(R.id.parent);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_template_name);
        this.coverThumb = (ImageView) itemView.findViewById(R.id.iv_wallpaper_cover_thumb);
        this.playIcon = (ImageView) itemView.findViewById(R.id.ivPlay);
        this.shadowView = (ImageView) itemView.findViewById(R.id.iv_shadow);
        this.isFullWidth = isFullWidth;
        if (isFullWidth) {
            // three columns with a 16:9 portrait cell
            float screenWidth = ActivityHelper.getScreenWidth(itemView.getContext());
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            // For example, a 1080 px wide screen where 48 dp comes to 144 px gives a width of
            // (1080 - 144) / 3 = 312 and a height of 312 * 16 / 9, about 554.7.
            this.itemWidth = (screenWidth - DensityUtils.dpToPx(context, 48.0f)) / ((float) 3);
            this.itemHeight = (this.itemWidth * 16) / ((float) 9);
        } else {
            // Two columns: half the screen width less 23 dp, with a height of 43% of the screen
            // height, so a 2340 px tall screen gives about 1006.2.
            float screenWidth2 = ActivityHelper.getScreenWidth(itemView.getContext()) / 2;
            Context context2 = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, StringDecoder.decode(""));
            this.itemWidth = screenWidth2 - ((float) DensityUtils.dpToPx(context2, 23.0f));
            this.itemHeight = (float) (((double) ActivityHelper.getScreenHeight(itemView.getContext())) * 0.43d);
        }
    }

    public static final void handleItemClick(Function2 onItemClick, TemplateViewHolder holder, ContentItem item, View view) {
        Intrinsics.checkNotNullParameter(holder, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
        // A null callback makes the click a no-op; the position is read at click time, not at bind
        // time.
        if (onItemClick != null) {
            onItemClick.invoke(holder.getPosition(), String.valueOf(item.getId()));
        }
    }

    public final void bind(ContentItem item, Function2<? super Integer, ? super String, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(item, StringDecoder.decode(""));
        // 8 is View.GONE and 0 is View.VISIBLE; both branches set both views, so each bind leaves
        // them in a known state.
        if (this.isFullWidth) {
            ImageView imageView = this.shadowView;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            ImageView imageView2 = this.playIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(8);
            }
        } else {
            ImageView imageView3 = this.shadowView;
            if (imageView3 != null) {
                imageView3.setVisibility(0);
            }
            ImageView imageView4 = this.playIcon;
            if (imageView4 != null) {
                imageView4.setVisibility(0);
            }
        }
        View view = this.container;
        ViewGroup.LayoutParams layoutParams = view == null ? null : view.getLayoutParams();
        if (layoutParams != null) {
            // Only the height changes; the float is truncated, so 554.7 becomes 554.
            layoutParams.height = (int) this.itemHeight;
        }
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        // Caches both source and transformed images on disk and shows the 16:9 placeholder while
        // loading and on failure.
        if (this.coverThumb != null) {
            // normalize url
            String normalizeUrl = normalizeTitle(item.getCoverUrl());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.coverThumb).load(normalizeUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.ic_default_placeholder_16_9)).error(R.drawable.ic_default_placeholder_16_9)).into(this.coverThumb);
        }
        TextView textView = this.nameView;
        if (textView != null) {
            textView.setText(item.getTitle());
        }
        // Each bind installs a fresh listener capturing this item and callback, replacing the one
        // from an earlier bind.
        this.itemView.setOnClickListener(clicked -> handleItemClick(onItemClick, this, item, clicked));
    }

    /**
     * For non-null input the suffix is added only when the text lacks the first marker and ends
     * with the second. A startsWith test picks which of two separators goes before it, and any
     * other input is returned unchanged.
     */
    public final String normalizeTitle(String str) {
        // append a suffix unless the url already carries it
        if (!Intrinsics.areEqual(str == null ? null : Boolean.valueOf(StringsKt.contains(str, StringDecoder.decode(""), false)), Boolean.TRUE)
                && !Intrinsics.areEqual(str == null ? null : Boolean.valueOf(StringsKt.endsWith(str, StringDecoder.decode(""), false)), Boolean.FALSE)) {
            str = new StringBuilder().append((Object) str)
                    .append(Intrinsics.areEqual(str != null ? Boolean.valueOf(StringsKt.startsWith(str, StringDecoder.decode(""), false)) : null, Boolean.TRUE)
                            ? StringDecoder.decode("")
                            : StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .toString();
        } else if (str == null) {
            str = "";
        }
        return str;
    }
}
