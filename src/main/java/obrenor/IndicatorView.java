/*
 * Draws one rounded dot per page in a row, starting at the left padding and centred vertically.
 * The options object supplies the count, colours and sizes, and onPageSelected moves the selection
 * and redraws.
 */
package obrenor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots for the banner's pages; the selected page's dot is in the checked colour.
 */
public class IndicatorView extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorOptions options = new IndicatorOptions();

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        options.setCurrentPosition(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every dot is sliderWidth tall and uses half of it as the corner radius, so a normal dot
        // is a circle.
        float radius = options.sliderWidth / 2;
        float x = getPaddingLeft() + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < options.getCount(); i++) {
            boolean checked = i == options.getCurrentPosition();
            paint.setColor(checked ? options.checkedColor : options.normalColor);
            // With sliderWidth 12 and wideChecked set, the selected dot is 24 wide, and the next
            // dot starts 24 plus the gap further right.
            float width = checked ? options.sliderWidth * options.getSlideRatio() : options.sliderWidth;
            canvas.drawRoundRect(x - radius, y - radius, x - radius + width, y + radius, radius, radius, paint);
            x += width + options.sliderGap;
        }
    }
}
