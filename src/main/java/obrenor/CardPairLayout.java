/*
 * A FrameLayout that shows a row of two image cards when it has at least two items and hides the
 * row otherwise. bindCards stores the first two list items in firstCard and secondCard and loads
 * their images through Glide. The setters can also replace those items directly. Taps on either
 * image reach onClick, which drops throttled clicks and calls openFirstCard or openSecondCard
 * according to the view id. Those methods record a click on the stored item and log events whose
 * content URL depends on whether the item has a deep link. initView, called from the constructor,
 * inflates the views that bindCards and onClick look up.
 */
package obrenor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oneandroid.cuthorcts.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 双卡位容器布局控件
 * 卡位数据不足两个时自动隐藏
 */
public final class CardPairLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Item for the card_first image. It is set by bindCards or setFirstCardBean and read by
     * openFirstCard, which skips the item-specific steps while it is null.
     */
    public ImageItem firstCard;
    /**
     * Item for the card_second image. openSecondCard treats it the same way firstCard is treated.
     */
    public ImageItem secondCard;

    // 构造函数
    public CardPairLayout(Context context) {
        super(context);
        // Inflating here means the card views exist before bindCards or a click looks them up.
        initView(context);
    }

    /**
     * 获取第一个卡片项
     */
    public final ImageItem getFirstCardBean() {
        return firstCard;
    }

    /**
     * 获取第二个卡片项
     */
    public final ImageItem getSecondCardBean() {
        return secondCard;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored whenever ClickThrottle.isAllowed(1000L) returns false.
        if (!ClickThrottle.isAllowed(1000L)) {
            return;
        }
        // A null view gives a null id, which matches neither branch, so the click does nothing.
        Integer id = view == null ? null : Integer.valueOf(view.getId());
        if (id != null && id.intValue() == com.filter.camera.lite.R.id.card_first) {
            // 第一个卡位
            openFirstCard();
        } else if (id != null && id.intValue() == com.filter.camera.lite.R.id.card_second) {
            // 第二个卡位
            openSecondCard();
        }
    }

    /**
     * 设置第一个卡片项
     */
    public final void setFirstCardBean(ImageItem firstCard) {
        this.firstCard = firstCard;
    }

    /**
     * 设置第二个卡片项
     */
    public final void setSecondCardBean(ImageItem secondCard) {
        this.secondCard = secondCard;
    }

    /**
     * 打开第二个卡位
     */
    public final void openSecondCard() {
        // The click is tracked with the global app context, not this view's context. Without a
        // second item this step is skipped, but the generic event below is still logged.
        ImageItem card1 = this.secondCard;
        if (card1 != null) {
            Context context = AppContextHolder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            card1.trackClick(context, StringDecoder.decode(""));
        }
        String _click = StringDecoder.decode("");
        EventLogger.logEvent(_click, null, null, null, StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null);
        ImageItem card2 = this.secondCard;
        if (card2 != null) {
            // The content label is one of two values, chosen by isEnabled().
            String _clickContent = card2.isEnabled() ? StringDecoder.decode("") : StringDecoder.decode("");
            String _content_url;
            if (card2.hasDeepLink()) {
                String _url = card2.getUrl();
                // The flag is 1 when the URL is null or empty and 0 otherwise. Only a non-empty
                // deep-link URL goes through DeepLinkNavigator.getPathWithQuery, and a null or
                // empty one is logged unchanged. Items without a deep link always log their raw
                // URL.
                int _url2 = _url == null || StringUtils.isEmpty(_url) ? 1 : 0;
                _content_url = _url2 == 0 ? DeepLinkNavigator.instance.getPathWithQuery(card2.getUrl()) : card2.getUrl();
            } else {
                _content_url = card2.getUrl();
            }
            // This second event is logged only when an item exists, and it carries the URL and
            // label computed above.
            EventLogger.logEvent(StringDecoder.decode(""), null, null, StringDecoder.decode(""), _content_url, null, _clickContent, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null);
        }
    }

    /**
     * 绑定卡片数据
     */
    public final void bindCards(List<ImageItem> imageList) {
        Intrinsics.checkNotNullParameter(imageList, StringDecoder.decode(""));
        // With two or more items the row is shown (0 is View.VISIBLE) and only the first two are
        // used. With fewer, the row gets visibility 8 (View.GONE) and the stored items are left
        // unchanged, so earlier ones remain in the fields.
        if (imageList.size() >= 2) {
            ((LinearLayout) findViewById(com.filter.camera.lite.R.id.ll_card_layout)).setVisibility(0);
            firstCard = imageList.get(0);
            secondCard = imageList.get(1);
            ImageView cardFirst = (ImageView)findViewById(com.filter.camera.lite.R.id.card_first);
            Intrinsics.checkNotNullExpressionValue(cardFirst, StringDecoder.decode(""));
            ImageView cardSecond = (ImageView)findViewById(com.filter.camera.lite.R.id.card_second);
            Intrinsics.checkNotNullExpressionValue(cardSecond, StringDecoder.decode(""));
            // Each card logs its own image event and starts its own Glide request.
            loadCardImage(cardFirst, firstCard);
            loadCardImage(cardSecond, secondCard);
        } else {
            ((LinearLayout) findViewById(com.filter.camera.lite.R.id.ll_card_layout)).setVisibility(8);
        }
    }

    public final void initView(Context context) {
        // Inflates R.layout.t_ directly into this FrameLayout. It then makes this view the click
        // listener of both card images so that onClick receives their taps.
        inflate(context, R.layout.t_, this);
        ImageView firstCard = findViewById(com.filter.camera.lite.R.id.card_first);
        firstCard.setOnClickListener(this);
        ImageView secondCard = findViewById(com.filter.camera.lite.R.id.card_second);
        secondCard.setOnClickListener(this);
    }

    public final void loadCardImage(final ImageView imageView, ImageItem cardBean) {
        ImageItem imageItem = cardBean;
        // The card id for the image event is read null-tolerantly, giving null when there is no
        // item.
        String imageItemId = imageItem == null ? null : imageItem.getCardId();
        EventLogger.logImageEvent(StringDecoder.decode(""), null, null, imageItemId, null, StringDecoder.decode(""), null, null, null, null, null);
        // With no image path, the event above is still logged, but no request is made and the
        // ImageView keeps its current drawable.
        String _cardId = cardBean.getImagePath();
        if (_cardId == null) {
            return;
        }
        // Source data is cached on disk (DiskCacheStrategy.DATA), and animated WebP results are
        // center-cropped through WebpDrawableTransformation. R.drawable.hd serves as both the
        // placeholder and the error image.
        Glide.with(imageView.getContext())
            .load(ImageLoader.parseUri(_cardId))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
            .placeholder(R.drawable.hd)
            .error(R.drawable.hd)
            .into(new CustomTarget<Drawable>(){
                // The placeholder, failure and cleared states all show their drawable
                // center-cropped. Only a loaded image switches to FIT_CENTER in onResourceReady.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(placeholder);
                }
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Intrinsics.checkNotNullParameter(resource, StringDecoder.decode(""));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageDrawable(resource);
                }
            });
    }

    /**
     * 打开第一个卡位
     */
    public final void openFirstCard() {
        // Follows the same steps as openSecondCard, using the first item. It tracks the click if
        // an item exists, always logs the generic click event, and logs a content event only when
        // an item is present.
        ImageItem card = this.firstCard;
        if (card != null) {
            Context context = AppContextHolder.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            card.trackClick(context, StringDecoder.decode(""));
        }
        String event = StringDecoder.decode("");
        EventLogger.logEvent(event, null, null, null, StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null);
        ImageItem card1 = this.firstCard;
        if (card1 != null) {
            String content = card1.isEnabled() ? StringDecoder.decode("") : StringDecoder.decode("");
            String content_url;
            if (card1.hasDeepLink()) {
                String url = card1.getUrl();
                // True when the URL is null or empty. In that case the URL is logged as is instead
                // of going through getPathWithQuery.
                boolean url_url = url == null || StringUtils.isEmpty(url);
                content_url = (!url_url ? DeepLinkNavigator.instance.getPathWithQuery(card1.getUrl()) : card1.getUrl());
            } else {
                content_url = card1.getUrl();
            }
            EventLogger.logEvent(StringDecoder.decode(""), null, null, StringDecoder.decode(""), content_url, null, content, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null);
        }
    }
}
