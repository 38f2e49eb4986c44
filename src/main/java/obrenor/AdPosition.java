package obrenor;

/**
 * Kinds of result page: FEED has a content feed below the saved image.
 */
public enum AdPosition {
    FEED,
    NONE
}
