/*
 * Maps values linearly from a domain interval onto a range interval. The slope is fixed at
 * construction, and clamping is a separate step from mapping.
 */
package obrenor;

public final class LinearScale {

    public final float mRangeA;
    public final float mRangeB;
    
    public final float domainA;
    public final float domainB;
    public final float slope;
    
    public LinearScale(float f, float f2, float f3, float f4) {
        this.domainA = f;
        this.domainB = f2;
        this.mRangeA = f3;
        this.mRangeB = f4;
        f2 = f4 - f3;
        float domainA = this.domainB - this.domainA;
        
        // The slope is range width divided by domain width. When both intervals are single points
        // this is 0/0, which gives NaN and is replaced by 0.
        f = f2 / domainA;
        
        if (Float.isNaN(f)) {
            f = 0.0f;
        }
        this.slope = f;
    }

    public String toString() {
        return "LinearScale{mDomainA=" + this.domainA + ", mDomainB=" + this.domainB + ", mRangeA=" + this.mRangeA + ", mRangeB=" + this.mRangeB + '}';
    }

    public float clamp(float f) {
        // Handles a reversed domain by ordering its ends first, so domain 10..0 clamps 12 to 10.
        return this.domainA > this.domainB ? Math.max(this.domainB, Math.min(this.domainA, f)) : Math.max(this.domainA, Math.min(this.domainB, f));
    }

    /**
     * Example: domain 0..10 and range 100..200 give slope 10, so map(3) is 130. Inputs outside the
     * domain are extrapolated unless they are clamped first.
     */
    public float map(float f) {
        return this.mRangeA + ((f - this.domainA) * this.slope);
    }
}
