package org.lorvaria.mediation.openapi;

/** Stand-in for the mediation SDK's base of a loaded ad: no source tag, never expired. */
public class BaseAdView {
    public BaseAdView() {
    }

    public String getSourceTag() {
        return "";
    }

    public boolean isExpired() {
        return false;
    }
}
