/*
 * Spans are laid over one SpannableStringBuilder that the view receives only in apply().
 * Whole-text calls span from 0, and piece calls span from the start of the last append. Each span
 * ends at the length the text has at that moment.
 */
package obrenor;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text in styled pieces: append starts a piece that color/size/bold then
 * style; setText/setTextColor/setTextSize style the whole text. apply() puts it on the view.
 */
public final class TextStyler {
    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Start of the piece added by the latest append; setText resets it to 0.
     */
    private int pieceStart;

    private TextStyler(TextView view) {
        this.view = view;
    }

    public static TextStyler of(TextView view) {
        return new TextStyler(view);
    }

    public TextStyler setText(CharSequence value) {
        text.clear();
        text.append(value);
        pieceStart = 0;
        return this;
    }

    public TextStyler setTextColor(int color) {
        return span(new ForegroundColorSpan(color), 0);
    }

    public TextStyler setTextSize(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip), 0);
    }

    public TextStyler append(CharSequence value) {
        // Example: setText("Hi ") then append("Bob").bold() sets pieceStart to 3 and bolds [3, 6).
        pieceStart = text.length();
        text.append(value);
        return this;
    }

    public TextStyler color(int color) {
        return span(new ForegroundColorSpan(color), pieceStart);
    }

    public TextStyler size(int size, boolean dip) {
        return span(new AbsoluteSizeSpan(size, dip), pieceStart);
    }

    public TextStyler bold() {
        return span(new StyleSpan(Typeface.BOLD), pieceStart);
    }

    public void apply() {
        view.setText(text);
    }

    private TextStyler span(Object span, int start) {
        // SPAN_EXCLUSIVE_EXCLUSIVE does not grow when text is added at the end, so a colour set
        // before a later append leaves the appended text uncoloured.
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
