/*
 * Draws a two-label toggle switch: a rounded track in the background color, a rounded thumb
 * covering one half of the inner width, and a label centered in each half. The constructor reads
 * XML attributes, then builds paints and animators. onMeasure sizes the view and calls
 * updateLayout to compute the thumb size, text positions and paths that onDraw paints. A click
 * flips the state through setChecked, which plays one AnimatorSet that slides the thumb and fades
 * the thumb and label colors, then notifies the listener. Colors are kept as decimal strings of
 * ARGB ints and are converted to "#AARRGGBB" strings for the color animators.
 */
package obrenor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.filter.camera.lite.R;

public class SwitchView extends View implements View.OnClickListener {

    //默认的颜色
    public int defaultColor = Color.parseColor("#FF100f11");
    //背景颜色
    public int backgroundColor;
    //控件的宽和高
    public float width, height;
    //内边距
    public float padding;

    //未开启时，滑块的颜色
    public String uncheckedClickColor;
    //开启时，滑块的颜色
    public String checkedClickColor;
    public String clickColor;
    //开启时，左边文字的颜色
    public String textLeftColor;

    //未开启时，右边文字的颜色
    public String textRightColor;

    //未开启时，开关左边文字的颜色
    public String uncheckedTextLeftColor;

    //开启时，开关右边文字的颜色
    public String checkedTextRightColor;

    //是否开启
    public boolean checked;

    //左边文字
    public String leftText;

    //右边文字
    public String rightText;

    /**
     * Baselines computed in updateLayout: each label is centered horizontally in its half of the
     * inner width and vertically on the view's mid-line.
     */
    public float leftTextX, leftTextY, rightTextX, rightTextY;

    //滑块的宽度
    public float radius;

    /**
     * thumbOffset is the start point when turning on, and thumbTargetOffset is the start point
     * when turning off. At rest they are 0 and radius; mid-animation both equal the thumb's
     * current x offset.
     */
    public float thumbOffset, thumbTargetOffset;

    //滑块和背景
    public RectF roundRect;
    /**
     * Both paths are rebuilt by buildRoundRect using roundRect as scratch; trackPath spans the
     * whole view, while thumbPath covers one inner half at the current offset.
     */
    public Path thumbPath;
    public Path trackPath;
    public Paint backgroundPaint;
    public Paint clickPaint;
    public Paint leftTextPaint;
    public Paint rightTextPaint;

    public OnClickCheckedListener onClickCheckedListener;

    /**
     * Recreated on every toggle, while the four child animators placed in it are created once and
     * reused.
     */
    public AnimatorSet animatorSet;
    public ValueAnimator thumbAnimator;
    public ObjectAnimator leftTextColorAnimator;
    public ObjectAnimator rightTextColorAnimator;
    public ObjectAnimator clickColorAnimator;
    /**
     * Duration in milliseconds, default 300, shared by all four animators through the set.
     */
    public int animationDuration;

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAttributes must run before initViews, because initViews parses the color strings it
     * fills in. Registering the view as its own click listener routes taps to onClick.
     */
    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        initViews();
        setOnClickListener(this);
    }

    /**
     * The three ObjectAnimators target this view by property name, so they drive setTextLeftColor,
     * setTextRightColor and setClickColor with the String values given in setupAnimator. Initial
     * paint colors match the current checked state, so the first frame is drawn correctly without
     * any animation.
     */
    public final void initViews() {
        animatorSet = new AnimatorSet();
        thumbAnimator = new ValueAnimator();
        leftTextColorAnimator = new ObjectAnimator();
        leftTextColorAnimator.setTarget(this);
        leftTextColorAnimator.setPropertyName("textLeftColor");
        rightTextColorAnimator = new ObjectAnimator();
        rightTextColorAnimator.setTarget(this);
        rightTextColorAnimator.setPropertyName("textRightColor");
        clickColorAnimator = new ObjectAnimator();
        clickColorAnimator.setTarget(this);
        clickColorAnimator.setPropertyName("clickColor");

        roundRect = new RectF();
        thumbPath = new Path();
        trackPath = new Path();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        clickPaint = new Paint();
        updateClickColor();
        clickPaint.setAntiAlias(true);

        leftTextPaint = new Paint();
        leftTextPaint.setTextSize(spToPx(10));
        leftTextPaint.setAntiAlias(true);

        rightTextPaint = new Paint();
        rightTextPaint.setTextSize(spToPx(10));
        rightTextPaint.setAntiAlias(true);

        if (!isChecked()) {
            leftTextPaint.setColor(Integer.parseInt(uncheckedTextLeftColor));
            rightTextPaint.setColor(Integer.parseInt(textRightColor));
        } else {
            rightTextPaint.setColor(Integer.parseInt(checkedTextRightColor));
            leftTextPaint.setColor(Integer.parseInt(textLeftColor));
        }
    }

    /**
     * radius is the thumb width, half the inner width. For example, width 200 and padding 10 give
     * radius 90, so the thumb spans x 10..100 when unchecked and 100..190 when checked.
     */
    public final void updateLayout() {
        radius = (width - padding * 2) / 2;
        if (!isChecked()) {
            updateThumbPath(0);
        } else {
            updateThumbPath(radius);
        }

        buildRoundRect(trackPath, 0, width, 0);
        // Example: radius 90, padding 10 and a 30px label give leftTextX = 10 + 30 = 40. The right
        // label gets the same centering, shifted right by radius.
        leftTextX = padding + (radius - leftTextPaint.measureText(leftText)) / 2;
        rightTextX = padding + radius + (radius - rightTextPaint.measureText(rightText)) / 2;
        Paint.FontMetrics leftFontMetrics = leftTextPaint.getFontMetrics();
        // Adding half of (ascent magnitude minus descent) to the mid-line puts the center of the
        // glyph box on height/2.
        leftTextY = height / 2 + (Math.abs(leftFontMetrics.ascent) - leftFontMetrics.descent) / 2;
        Paint.FontMetrics rightfontMetrics = rightTextPaint.getFontMetrics();
        rightTextY = height / 2 + (Math.abs(rightfontMetrics.ascent) - rightfontMetrics.descent) / 2;

        // These are the rest values animateToggle starts from, the same pair the update listener
        // restores at either end of a slide.
        thumbOffset = 0;
        thumbTargetOffset = radius;
    }

    /**
     * Attributes are read by index. Color defaults are applied before conversion to decimal
     * strings, so every color field holds a parsable int string. Missing texts become "", so
     * measureText and drawText get non-null strings.
     */
    public final void loadAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchView);
        backgroundColor = a.getColor(0, defaultColor);
        uncheckedClickColor = String.valueOf(a.getColor(1, Color.rgb(34, 139, 34)));
        checkedClickColor = String.valueOf(a.getColor(3, Color.rgb(34, 139, 34)));

        textLeftColor = String.valueOf(a.getColor(7, Color.parseColor("#33100f11")));
        textRightColor = String.valueOf(a.getColor(10, Color.parseColor("#33100f11")));
        uncheckedTextLeftColor = String.valueOf(a.getColor(6, defaultColor));
        checkedTextRightColor = String.valueOf(a.getColor(9, defaultColor));

        checked = a.getBoolean(4, false);
        leftText = a.getString(5) == null ? "" : a.getString(5);
        rightText = a.getString(8) == null ? "" : a.getString(8);
        padding = a.getDimension(2, dpToPx(0));
        animationDuration = a.getInteger(11, 300);

        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paint order matters: track first, the thumb over it, then both labels on top.
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(trackPath, backgroundPaint);
        canvas.drawPath(thumbPath, clickPaint);
        canvas.drawText(leftText, leftTextX, leftTextY, leftTextPaint);
        canvas.drawText(rightText, rightTextX, rightTextY, rightTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        float heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs update width and height; for other modes the previous values are
        // kept, and these start at 0.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        }

        setMeasuredDimension((int) width, (int) height);
        // Layout is recomputed on every measure pass, which also returns the thumb to its rest
        // position for the current state.
        updateLayout();
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public String getClickColor() {
        return clickColor;
    }

    /**
     * The int overload is used by updateClickColor, while clickColorAnimator calls the String
     * overload with "#AARRGGBB" values.
     */
    public void setClickColor(int color) {
        clickPaint.setColor(color);
    }

    public void setClickColor(String color) {
        clickPaint.setColor(Color.parseColor(color));
    }

    public String getTextLeftColor() {
        return textLeftColor;
    }

    /**
     * Only the paint changes; the textLeftColor field keeps the configured color that
     * animateToggle uses as an endpoint.
     */
    public void setTextLeftColor(String textLeftColor) {
        leftTextPaint.setColor(Color.parseColor(textLeftColor));
    }

    public String getTextRightColor() {
        return textRightColor;
    }

    public void setTextRightColor(String textRightColor) {
        rightTextPaint.setColor(Color.parseColor(textRightColor));
    }

    /**
     * 开关切换动画
     */
    public final void animateToggle() {
        // Cancelling stops the previous set before a fresh one reuses the same child animators.
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
        animatorSet = new AnimatorSet();

        // checked already holds the new state here. Example with radius 90: toggling back while
        // the thumb is at 40 sets both offsets to 40, so either branch continues from 40.
        if (isChecked()) {
            thumbAnimator.setFloatValues(thumbOffset, radius);
            setupAnimator(leftTextColorAnimator, colorToHex(Integer.parseInt(uncheckedTextLeftColor)), colorToHex(Integer.parseInt(textLeftColor)));
            setupAnimator(rightTextColorAnimator, colorToHex(Integer.parseInt(textRightColor)), colorToHex(Integer.parseInt(checkedTextRightColor)));
            setupAnimator(clickColorAnimator, colorToHex(Integer.parseInt(uncheckedClickColor)), colorToHex(Integer.parseInt(checkedClickColor)));
        } else {
            thumbAnimator.setFloatValues(thumbTargetOffset, 0);
            setupAnimator(leftTextColorAnimator, colorToHex(Integer.parseInt(textLeftColor)), colorToHex(Integer.parseInt(uncheckedTextLeftColor)));
            setupAnimator(rightTextColorAnimator, colorToHex(Integer.parseInt(checkedTextRightColor)), colorToHex(Integer.parseInt(textRightColor)));
            setupAnimator(clickColorAnimator, colorToHex(Integer.parseInt(checkedClickColor)), colorToHex(Integer.parseInt(uncheckedClickColor)));
        }

        // The listener is replaced rather than added, so repeated toggles never stack update
        // callbacks.
        thumbAnimator.removeAllUpdateListeners();
        thumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator reports exactly 0 or radius at its ends, where the fields return to
                // their rest pair (0, radius).
                if ((float) animation.getAnimatedValue() == 0 || (float) animation.getAnimatedValue() == radius) {
                    thumbOffset = 0;
                    thumbTargetOffset = radius;
                } else {
                    thumbOffset = (float) animation.getAnimatedValue();
                    thumbTargetOffset = (float) animation.getAnimatedValue();
                }
                updateThumbPath((float) animation.getAnimatedValue());
                invalidate();
            }
        });

        animatorSet.play(thumbAnimator)
                .with(leftTextColorAnimator)
                .with(rightTextColorAnimator)
                .with(clickColorAnimator);

        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }

    /**
     * The values are the start and end "#AARRGGBB" strings, and a new ColorEvaluator is set on
     * every call.
     */
    public final void setupAnimator(ObjectAnimator animator, Object... values) {
        animator.setObjectValues(values);
        animator.setEvaluator(new ColorEvaluator());
    }

    public final void updateThumbPath(float offset) {
        buildRoundRect(thumbPath, padding, radius, offset);
    }

    /**
     * The padding parameter shadows the field. The track passes 0 and the full width, while the
     * thumb passes the field padding and radius. A corner radius of height/2 gives fully round
     * ends, and rewind clears the previous shape before the new one is added.
     */
    public final void buildRoundRect(Path path, float padding, float width, float offset) {
        roundRect.set(padding + 0 + offset, padding + 0, padding + width + offset, height - padding);
        path.rewind();
        path.addRoundRect(roundRect, height / 2, height / 2, Path.Direction.CW);
    }

    public final void updateClickColor() {
        if (!isChecked()) {
            setClickColor(Integer.parseInt(uncheckedClickColor));
        } else {
            setClickColor(Integer.parseInt(checkedClickColor));
        }
    }

    /**
     * 切换开关状态，播放动画并通知监听器
     */
    public void setChecked(boolean checked) {
        // An unchanged state returns early, so no animation plays and the listener is not called.
        if (checked == this.checked) return;
        this.checked = checked;
        animateToggle();
        // The listener fires right after the animation starts, not when it finishes.
        if (onClickCheckedListener != null) onClickCheckedListener.onCheckedChanged(isChecked());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 点击事件监听器
     */
    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        onClickCheckedListener = listener;
    }

    public final int dpToPx(float dp) {
        // Adding 0.5f rounds to the nearest pixel before truncation: 3dp at density 2.75 is 8.25,
        // which gives 8.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public interface OnClickCheckedListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Pads each channel to two hex digits, so the result is always "#AARRGGBB". For example, alpha
     * 10 gives "a", which is padded to "0A".
     */
    public String colorToHex(int color) {
        StringBuffer buffer = new StringBuffer();
        String a = Integer.toHexString(Color.alpha(color));
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));

        a = a.length() == 1 ? ("0" + a) : a;
        r = r.length() == 1 ? ("0" + r) : r;
        g = g.length() == 1 ? ("0" + g) : g;
        b = b.length() == 1 ? ("0" + b) : b;

        buffer.append("#").append(a.toUpperCase()).append(r.toUpperCase()).append(g.toUpperCase()).append(b.toUpperCase());

        return buffer.toString();
    }
}
