package obrenor;

/**
 * How a page indicator looks and where it stands: page count, selected page, colours and sizes.
 */
public class IndicatorOptions {
    private int pageCount;
    private int currentPosition;
    private float slideProgress;
    public int normalColor;
    public int checkedColor;
    public float sliderWidth;
    public float sliderGap;
    /** Whether the selected dot is drawn wider than the others. */
    public boolean wideChecked;

    public int getCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getSelectedIndex() {
        return currentPosition;
    }

    public int getTargetIndex() {
        return pageCount == 0 ? 0 : (currentPosition + 1) % pageCount;
    }

    public float getSlideProgress() {
        return slideProgress;
    }

    public float getSlideRatio() {
        return wideChecked ? 2f : 1f;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        slideProgress = 0f;
    }
}
