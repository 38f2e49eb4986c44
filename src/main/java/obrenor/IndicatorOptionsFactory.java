package obrenor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.oneandroid.cuthorcts.R;

/**
 * The banner indicator's look: grey dots with the selected one in the accent colour, drawn wider
 * when asked.
 */
public final class IndicatorOptionsFactory {
    private IndicatorOptionsFactory() {
    }

    public static IndicatorOptions createOptions(Context context, boolean wideChecked) {
        IndicatorOptions options = new IndicatorOptions();
        float density = context.getResources().getDisplayMetrics().density;
        options.normalColor = ContextCompat.getColor(context, R.color.g5);
        options.checkedColor = ContextCompat.getColor(context, R.color.r7);
        options.sliderWidth = 6 * density;
        options.sliderGap = 6 * density;
        options.wideChecked = wideChecked;
        return options;
    }
}
