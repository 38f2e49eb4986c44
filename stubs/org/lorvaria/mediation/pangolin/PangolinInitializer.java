package org.lorvaria.mediation.pangolin;

import org.lorvaria.mediation.core.base.NetworkInitializer;

/** Stand-in for the closed mediation SDK's pangolin network adapter start-up (see NetworkInitializer). */
public final class PangolinInitializer extends NetworkInitializer {
}
