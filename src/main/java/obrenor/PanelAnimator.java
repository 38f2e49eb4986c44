package obrenor;

/**
 * What the portrait slider shows for one item: its range (startAlpha to endAlpha), the value the
 * thumb starts from (offset), the value it moves to (target), and the setting it edits (mode).
 */
public class PanelAnimator {
    float startAlpha;
    float endAlpha;
    float offset;
    float target;
    int mode;

    public void setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
