package org.lorvaria.mediation.kwad;

import org.lorvaria.mediation.core.base.NetworkInitializer;

/** Stand-in for the closed mediation SDK's kwad network adapter start-up (see NetworkInitializer). */
public final class KwadInitializer extends NetworkInitializer {
}
