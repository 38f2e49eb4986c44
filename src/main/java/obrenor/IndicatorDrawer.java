/*
 * Abstract base for indicator drawers that holds the options, an anti-aliased Paint and one
 * reusable Span. computeBounds turns the selected and target indexes into a progress and a gap,
 * then writes a position and a count into that Span. The Span is changed in place on every call,
 * so a reference returned earlier changes on the next call.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ArgbEvaluator;
import android.graphics.Paint;

public abstract class IndicatorDrawer implements IndicatorRenderer {
    public ArgbEvaluator argbEvaluator;
    public final Span bounds;
    public float gapSize;
    public IndicatorOptions options;
    public Paint paint;
    public float progress;

    public IndicatorDrawer(IndicatorOptions indicatorOptions) {
        Intrinsics.checkNotNullParameter(indicatorOptions, "mIndicatorOptions");
        this.options = indicatorOptions;
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setAntiAlias(true);
        this.bounds = new Span();
        // The evaluator is created only for these two option positions; otherwise getArgbEvaluator
        // returns null.
        if (this.options.getCurrentPosition() == 4 || this.options.getCurrentPosition() == 5) {
            this.argbEvaluator = new ArgbEvaluator();
        }
    }

    public final boolean isCurrentIndex() {
        return this.options.getSelectedIndex() == this.options.getTargetIndex();
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final float getProgress() {
        return this.progress;
    }

    public int getCount() {
        // Truncates the slide progress and adds one, so 2.7 gives 3.
        return (int) this.options.getSlideProgress() + 1;
    }

    public final IndicatorOptions getOptions() {
        return this.options;
    }

    @Override
    public Span computeBounds(int i, int i2) {
        // progress and gapSize must be stored before getCurrentPosition runs, because it reads
        // both; the i and i2 arguments are unused.
        this.progress = IntRanges.computeProgress(this.options.getSelectedIndex(), this.options.getTargetIndex());
        this.gapSize = IntRanges.computeGap(this.options.getSelectedIndex(), this.options.getTargetIndex());
        this.bounds.setBounds(getCurrentPosition(), getCount());
        return this.bounds;
    }

    public final int getCurrentPosition() {
        int count = this.options.getCount();
        float slideRatio = this.options.getSlideRatio();
        float i = count - 1;
        // With count 5, slideRatio 2.0, progress 1.0 and gapSize 0.5, this is 2.0*4 + 1.0 + 4*0.5
        // = 11, truncated toward zero.
        return (int) (slideRatio * i + this.progress + i * this.gapSize);
    }

    public final ArgbEvaluator getArgbEvaluator() {
        return this.argbEvaluator;
    }

    public final float getGapSize() {
        return this.gapSize;
    }

    public final class Span {
        public int end;
        public int start;

        public Span() {
            Intrinsics.checkNotNullParameter(IndicatorDrawer.this, "this$0");
        }

        public final int getStart() {
            return this.start;
        }

        public final int getEnd() {
            return this.end;
        }

        public final void setBounds(int i, int i2) {
            this.start = i;
            this.end = i2;
        }
    }
}
