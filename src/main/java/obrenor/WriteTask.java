/*
 * Built by RequestDispatcher.loadSlot for AdRequestBuilder.send. Each invoke returns a new
 * AdConfigResponse whose token and time are generated at call time, around the stored s, s1 and l.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteTask extends Lambda<AdConfigResponse> implements Function0<AdConfigResponse> {

    public final String s;

    public final String s1;

    public final Long l;

    public WriteTask(final String s, final String s0, final Long l) {
        super(0);
        this.s = s;
        this.s1 = s0;
        this.l = l;
    }

    @Override
    public final AdConfigResponse invoke() {
        return new AdConfigResponse(TokenGenerator.generateToken(), this.s, this.s1,
                TimeSource.INSTANCE.now(), this.l);
    }
}
