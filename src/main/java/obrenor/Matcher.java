package obrenor;

/** Base of the matcher interfaces (ThrowableMatcher). */
public interface Matcher {
}
