package obrenor;

/** The age effect of every other trick type. */
public final class DefaultAgeEffect implements AgeEffect {
}
