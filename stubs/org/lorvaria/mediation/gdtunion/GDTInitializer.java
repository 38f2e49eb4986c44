package org.lorvaria.mediation.gdtunion;

import org.lorvaria.mediation.core.base.NetworkInitializer;

/** Stand-in for the closed mediation SDK's gdtunion network adapter start-up (see NetworkInitializer). */
public final class GDTInitializer extends NetworkInitializer {
}
