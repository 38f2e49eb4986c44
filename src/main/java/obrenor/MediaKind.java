package obrenor;

/** What a picked medium is. */
public enum MediaKind {
    IMAGE, VIDEO
}
