/*
 * A subtitle cue with an extra zIndex that it sorts by, so sorting a list of these puts the
 * highest zIndex first.
 */
package obrenor;

import android.text.Layout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.text.Cue;

/**
 * 自定义 Cue，增加 zIndex 字段并实现 Comparable
 */
public final class ZOrderedCue extends Cue implements Comparable<ZOrderedCue> {

    /**
     * Set at construction; it is the only field compareTo reads, so cues with equal zIndex compare
     * as 0 whatever their text.
     */
    public final int zIndex;

    public ZOrderedCue(CharSequence text, Layout.Alignment textAlignment,
                       float line, @LineType int lineType,
                       @AnchorType int lineAnchor,
                       float position, @AnchorType int positionAnchor,
                       float size, boolean windowColorSet, int windowColor,
                       int zIndex) {
        super(text, textAlignment, line, lineType, lineAnchor,
                position, positionAnchor, size, windowColorSet, windowColor);
        this.zIndex = zIndex;
    }

    @Override
    public int compareTo(@NonNull ZOrderedCue other) {
        // 数值大的排在前面
        return Integer.compare(other.zIndex, this.zIndex);
    }
}
