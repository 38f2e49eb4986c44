/*
 * Defers creating a MediationAdConfiguration until invoke. It then combines a new token, s, s1,
 * the current time, the stored MediationConfigResult and l, in that argument order.
 */
package obrenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncTask extends Lambda<MediationAdConfiguration> implements Function0<MediationAdConfiguration> {

    public final String s;

    public final String s1;

    public final MediationConfigResult config;

    public final Long l;

    public SyncTask(final String s, final String s0, final MediationConfigResult mediation, final Long l) {
        super(0);
        this.s = s;
        this.s1 = s0;
        // config and l may both be null, because loadWithDefaults nulls them by bit mask and
        // loadWithConfig checks neither.
        this.config = mediation;
        this.l = l;
    }

    @Override
    public final MediationAdConfiguration invoke() {
        return new MediationAdConfiguration(
                TokenGenerator.generateToken(), this.s, this.s1,
                TimeSource.INSTANCE.now(), this.config, this.l);
    }
}
