/*
 * Feeds a RecyclerView-style list of ImageItem entries and splits rows into two view types by
 * comparing each item's url with keyName. createItemViewHolder turns the type into a layout and
 * holder: matching rows get an empty PlainViewHolder and the rest get an ImageViewHolder.
 * bindItemViewHolder gives only ImageViewHolders their item and index, and bind then loads the url
 * either through ImageLoader or through a direct Glide request. A tap on the image reads the item
 * and position that bind stored, routes the item's link, and logs it with the position.
 */
package obrenor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.oneandroid.cuthorcts.R;

import kotlin.text.StringsKt;

/**
 * List of image items; items whose url matches the key name use a plain layout.
 */
public final class ImageListAdapter extends BaseRecyclerAdapter<ImageItem> {
    /**
     * Never assigned here, so it keeps Java's default of 0; it only has to differ from adViewType
     * (1) for the two row kinds to stay apart.
     */
    public int defaultViewType;
    /**
     * getItemViewType returns this for key-matching rows and createItemViewHolder checks it again,
     * so both must use this same value.
     */
    public final int adViewType;
    /**
     * Built through the marker constructor, which only delegates to the no-argument one.
     */
    public static final BaseItemViewHolder emptyHolder = new BaseItemViewHolder(null);
    public static final String keyName = StringDecoder.decode("");

    public ImageListAdapter() {
        adViewType = 1;
    }

    /**
     * Static accessor shared by getItemViewType and BaseItemViewHolder.getTag, so both see the
     * same keyName.
     */
    public static final String getKeyName() {
        return keyName;
    }

    public static final class BaseItemViewHolder {
        public final String getTag() {
            return ImageListAdapter.getKeyName();
        }

        public BaseItemViewHolder() {
        }

        public BaseItemViewHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Intrinsics.areEqual is null-safe, so a missing item or a missing url is compared without
        // throwing.
        ImageItem item = (ImageItem) this.getData(position);
        String url = item != null ? item.getUrl() : null;

        // Example: an item whose url equals keyName yields 1, and any other url yields 0.
        if (Intrinsics.areEqual(getKeyName(), url)) {
            return this.adViewType;
        }

        return this.defaultViewType;
    }

    /**
     * Only ImageViewHolders receive data; PlainViewHolder rows keep whatever their inflated layout
     * shows.
     */
    @Override
    public void bindItemViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int index) {
        Intrinsics.checkParameterIsNotNull(holder, StringDecoder.decode(""));
        if (holder instanceof ImageListAdapter.ImageViewHolder) {
            ImageListAdapter.ImageViewHolder imageHolder = (ImageListAdapter.ImageViewHolder) holder;
            int boundIndex = index;
            ImageItem item = (ImageItem) this.getData(index);
            imageHolder.bind(item, boundIndex);
        }

    }

    /**
     * Must handle every value getItemViewType can return; any type other than adViewType falls to
     * the image layout.
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, StringDecoder.decode(""));

        if (viewType == this.adViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.km, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, StringDecoder.decode(""));
            return (BaseRecyclerAdapter.BaseViewHolder) (new PlainViewHolder(view));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kl, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, StringDecoder.decode(""));
            return (BaseRecyclerAdapter.BaseViewHolder) (new ImageViewHolder(view));
        }
    }

    public static final class PlainViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public PlainViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, StringDecoder.decode(""));
        }
    }

    /**
     * Holds the last bound item and position so the click listener, created once per holder, acts
     * on whatever row the holder currently shows.
     */
    public static final class ImageViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        public final ImageView imageView;
        public ImageItem item;
        public int position;

        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, StringDecoder.decode(""));
            imageView = (ImageView) view.findViewById(R.id.z1);
            // The listener is set once in the constructor and reads holder state at click time, so
            // a recycled holder needs no new listener.
            this.imageView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    ImageListAdapter.ImageViewHolder.onItemClick(ImageViewHolder.this, view);
                }
            }));
        }

        /**
         * Opens the item's link either through the url router or the deep link navigator
         * and logs the click; repeated clicks within one second are ignored.
         */
        public static final void onItemClick(ImageListAdapter.ImageViewHolder holder, View view) {
            Intrinsics.checkParameterIsNotNull(holder, StringDecoder.decode(""));
            // Everything below runs only if the throttle allows it; otherwise the tap is dropped
            // with no navigation or logging.
            if (ClickThrottle.isAllowed(1000L)) {
                ImageItem current = holder.item;
                String link = current != null ? current.getLink() : null;
                // A null item or null link ends the click silently.
                if (link != null) {
                    String value;
                    // Case-sensitive prefix test (ignoreCase is false); links with the prefix go
                    // to the url router with the item's path and link, both re-read from
                    // holder.item.
                    if (StringsKt.startsWith(link, StringDecoder.decode(""), false)) {
                        UrlRouter.Companion router = UrlRouter.instance;
                        Context context = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
                        ImageItem linked = holder.item;
                        value = linked != null ? linked.getPath() : null;
                        linked = holder.item;
                        router.navigate(context, value, linked != null ? linked.getLink() : null);
                        // The position is logged as text, e.g. a holder bound at index 3 logs "3".
                        value = String.valueOf(holder.position);
                        EventLogger.logEvent(StringDecoder.decode(""), null, null, StringDecoder.decode(""), link, null, null, null, null, null, null, null, null, null, value, null, null);
                    } else if (DeepLinkNavigator.instance.canHandle(link)) {
                        DeepLinkNavigator.Companion navigator = DeepLinkNavigator.instance;
                        Context context = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, StringDecoder.decode(""));
                        navigator.navigate(link, context, "");
                        value = String.valueOf(holder.position);
                        // This branch logs the path with query derived from the link, while the
                        // router branch logs the raw link.
                        String pathWithQuery = DeepLinkNavigator.instance.getPathWithQuery(link);
                        EventLogger.logEvent(StringDecoder.decode(""), null, null, StringDecoder.decode(""), pathWithQuery, null, null, null, null, null, null, null, null, null, value, null, null);
                    }
                }
            }

        }

        /**
         * Stores item and position before the null checks, so a null item also clears what a later
         * click sees, and that click then does nothing.
         */
        public final void bind(ImageItem item, int position) {
            this.item = item;
            this.position = position;
            if (item != null) {
                String url;
                // A null url leaves the ImageView untouched, so a recycled holder may still show
                // its previous image.
                if ((url = item.getUrl()) != null) {
                    // Urls with either of the two suffixes go through Glide with a WebP-aware center crop
                    if (!StringsKt.endsWith(url, StringDecoder.decode(""), true) && !StringsKt.endsWith(url, StringDecoder.decode(""), true)) {
                        ImageView target = this.imageView;
                        Intrinsics.checkExpressionValueIsNotNull(target, StringDecoder.decode(""));
                        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
                        Intrinsics.checkExpressionValueIsNotNull(strategy, StringDecoder.decode(""));
                        // Urls without either suffix use the shared loader with full disk caching
                        // and the same drawable as placeholder and error image.
                        ImageLoader.load(target, url, R.drawable.hd, R.drawable.hd, strategy, false, false);
                    } else {
                        ImageView target = imageView;

                        // DATA caching keeps only the source bytes on disk, not transformed
                        // results.
                        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(target.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA);

                        // optionalTransform applies the center crop to animated WebP drawables
                        // without failing for other resource types.
                        RequestBuilder nextBuilder = (RequestBuilder) requestBuilder.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));

                        requestBuilder = (RequestBuilder) nextBuilder.placeholder(R.drawable.hd);

                        // Same drawable as the placeholder, so a failed load looks the same as one
                        // still in progress.
                        nextBuilder = (RequestBuilder) requestBuilder.error(R.drawable.hd);

                        nextBuilder.into(imageView);

                    }

                }
            }
        }
    }
}
