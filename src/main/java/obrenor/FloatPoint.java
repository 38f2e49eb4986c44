/*
 * Mutable 2D point with helpers that convert between normalized coordinates (-1..1, y up) and
 * screen pixels (origin top-left, y down), plus addition and scaling. Each helper returns a new
 * point and leaves the receiver unchanged.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + this.x + "," + this.y + ")";
    }

    public final FloatPoint toScreen(float screenWidth, float screenHeight) {
        // Maps x from [-1,1] to [0,width] and flips y: on a 1000x500 screen, (0,0) becomes
        // (500,250) and (1,1) becomes (1000,0).
        return new FloatPoint((this.x * 0.5F + 0.5F) * screenWidth, (0.5F - this.y * 0.5F) * screenHeight);
    }

    public final FloatPoint toNdc(float screenWidth, float screenHeight) {
        // Inverse of toScreen: on a 1000x500 screen, pixel (500,250) maps back to (0,0) and
        // (1000,0) maps to (1,1); a zero width or height gives infinite or NaN components.
        return new FloatPoint((this.x / screenWidth - 0.5F) * 2.0F, -(this.y / screenHeight - 0.5F) * 2.0F);
    }

    public final FloatPoint plus(FloatPoint p) {
        Intrinsics.checkNotNullParameter(p, "p");
        return new FloatPoint(this.x + p.x, this.y + p.y);
    }

    public final FloatPoint scale(float factor) {
        return new FloatPoint(this.x * factor, this.y * factor);
    }
}
