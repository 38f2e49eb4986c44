/*
 * Supplies the built-in "Original" frame for FrameCache's lazy default, creating a new Frame from
 * fixed values on each call.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FrameCache$1 extends Lambda<Frame> implements Function0<Frame> {
    public static final FrameCache$1 INSTANCE = new FrameCache$1();

    @Override
    public final Frame invoke() {
        return new Frame(1500000, "Original", 1500000, "Original");
    }

    public FrameCache$1() {
        super(0);
    }

}
