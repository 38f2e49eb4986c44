/*
 * Models laid-out text as token lists, with an abstract layout that reports a line count and
 * measures a CharSequence into LineStats. Each LayoutToken carries a TokenType and, depending on
 * it, text, a drawable, a span length, extra info or a nested LineStats. LineStats keeps tokens in
 * insertion order and running counts of drawables and line breaks, folding in the counts of nested
 * span stats.
 */
package obrenor;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class TextSpanLayout {

    public abstract int getLineCount();

    public abstract LineStats measureLine(CharSequence sf);


    public static class LayoutToken {

        public TokenType type;
        public CharSequence text;
        public int spanLength;
        public Drawable drawable;
        public LineStats span;
        public ExtraInfo extra;

        public TokenType getType() {
            return this.type;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }

        /**
         * Only the type is set, so text, drawable and span stay null.
         */
        public static LayoutToken newNextLine() {

            LayoutToken token = new LayoutToken();

            token.type = TokenType.NEXTLINE;

            return token;
        }

        public static LayoutToken newText(CharSequence sequence) {

            LayoutToken token = new LayoutToken();

            token.type = TokenType.TEXT;
            token.text = sequence;

            return token;
        }

        public CharSequence getText() {
            return text;
        }

        public int getSpanLength() {
            return spanLength;
        }

        public LineStats getSpan() {
            return span;
        }

        public ExtraInfo getExtra() {
            return extra;
        }
    }



    public enum TokenType {

        TEXT,
        DRAWABLE,
        SPECIAL_BOUNDS_DRAWABLE,
        SPAN,
        NEXTLINE
    }


    public static class LineStats {
        public int drawableCount = 0;
        public int nextLineCount = 0;
        public List<LayoutToken> tokens;

        // The arguments are not used; the counts start at zero
        public LineStats(int drawableCount, int nextLineCount) {

            this.tokens = new ArrayList<>();
        }

        /**
         * Counts are updated before the token is appended. A DRAWABLE adds one drawable, a
         * NEXTLINE adds one break, and a SPAN adds its nested totals, so a span holding two
         * drawables and one break raises the counts by 2 and 1. TEXT and SPECIAL_BOUNDS_DRAWABLE
         * tokens are stored but counted in neither total.
         */
        public void addToken(LayoutToken token) {
            if (token.getType() == TokenType.DRAWABLE) {
                drawableCount++;
            } else if (token.getType() == TokenType.NEXTLINE) {
                nextLineCount++;
            } else if (token.getType() == TokenType.SPAN && token.getSpan() != null) {
                drawableCount += token.getSpan().getDrawableCount();
                nextLineCount += token.getSpan().getNextLineCount();
            }
            tokens.add(token);
        }

        public int getDrawableCount() {
            return drawableCount;
        }

        public List<LayoutToken> getTokens() {
            return tokens;
        }

        public int getNextLineCount() {
            return nextLineCount;
        }
    }

}
