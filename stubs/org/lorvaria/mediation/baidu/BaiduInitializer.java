package org.lorvaria.mediation.baidu;

import org.lorvaria.mediation.core.base.NetworkInitializer;

/** Stand-in for the closed mediation SDK's baidu network adapter start-up (see NetworkInitializer). */
public final class BaiduInitializer extends NetworkInitializer {
}
