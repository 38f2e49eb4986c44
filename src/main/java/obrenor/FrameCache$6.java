/*
 * The other handler given to HttpClient.fetch alongside FrameCache$4. Apart from a null check, it
 * ignores the JSONObject it receives, so nothing it gets reaches the frame map.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class FrameCache$6 extends Lambda implements Function1 {
    public static final FrameCache$6 INSTANCE = new FrameCache$6();

    @Override
    public Object invoke(Object o) {
        handle((JSONObject) o);
        return Unit.INSTANCE;
    }

    public FrameCache$6() {
        super(1);
    }

    public final void handle(JSONObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

}
