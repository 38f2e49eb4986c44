package obrenor;

/** The roles of a native ad's views. */
public enum IdRes2 {
    TITLE,
    BODY,
    CTA,
    ICON,
    MEDIA
}
