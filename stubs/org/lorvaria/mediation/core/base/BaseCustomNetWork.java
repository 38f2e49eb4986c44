package org.lorvaria.mediation.core.base;

/**
 * Stand-in for the closed mediation SDK's base of a custom ad network: the app registers network
 * classes and the SDK instantiates them. No network logic behind it.
 */
public abstract class BaseCustomNetWork<A, B> {
    public BaseCustomNetWork() {
    }
}
