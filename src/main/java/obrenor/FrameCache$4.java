/*
 * Success handler that FrameCache.getFrames passes to HttpClient.fetch. It rejects a null response
 * and feeds it to parseFrameList, which rebuilds the frame map only when the response is a
 * JSONObject.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameCache$4 extends Lambda implements Function1 {
    public static final FrameCache$4 INSTANCE = new FrameCache$4();

    @Override
    public Object invoke(Object o) {
        handle(o);
        return Unit.INSTANCE;
    }

    public final void handle(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        FrameCache.parseFrames(FrameCache.instance, it);
    }

    public FrameCache$4() {
        super(1);
    }

}
