package obrenor;

/** A paging list's footer state: more may load, all loaded, nothing at all, or a failed load. */
public enum LoadState {
    NONE,
    COMPLETE,
    NO_DATA,
    NET_ERROR
}
