/*
 * Adds two public boolean flags to BaseOptions, each with a plain getter and setter.
 */
package obrenor;

public class ExtraFlags extends BaseOptions {

    public boolean firstFlag;
    public boolean secondFlag;
    public final boolean getSecondFlag() {
        return this.secondFlag;
    }

    public final void setSecondFlag(boolean value) {
        this.secondFlag = value;
    }

    public final boolean getFirstFlag() {
        return this.firstFlag;
    }

    public final void setFirstFlag(boolean value) {
        this.firstFlag = value;
    }

    /**
     * The first argument goes to BaseOptions, and the other two fill firstFlag and secondFlag in
     * that order.
     */
    public ExtraFlags(boolean sizes, boolean isVertical, boolean isRatioEnabled) {
        super(sizes);
        this.firstFlag = isVertical;
        this.secondFlag = isRatioEnabled;
    }

}
