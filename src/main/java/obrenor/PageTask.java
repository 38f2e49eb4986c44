/*
 * A zero-argument function that builds an AdResponse for the stored slot. The token and the
 * TimeSource timestamp are taken when invoke runs, so two calls yield two responses with
 * separately generated tokens and times.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageTask extends Lambda<AdResponse> implements Function0<AdResponse> {

    public final AdSlot slot;

    public final String s;

    public final String s1;

    public final Long l;

    public PageTask(final AdSlot adSlot, final String s, final String s0, final Long l) {
        super(0);
        this.slot = adSlot;
        this.s = s;
        this.s1 = s0;
        this.l = l;
    }

    @Override
    public final AdResponse invoke() {
        return new AdResponse(this.slot, TokenGenerator.generateToken(),
                this.s, this.s1, TimeSource.INSTANCE.now(), this.l);
    }
}
