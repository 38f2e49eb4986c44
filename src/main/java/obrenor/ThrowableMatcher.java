/*
 * A Matcher that reports whether a given Throwable matches.
 */
package obrenor;

public interface ThrowableMatcher extends Matcher {
    boolean matches(Throwable th);
}
