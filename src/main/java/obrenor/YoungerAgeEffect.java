package obrenor;

/** The age effect of the age-changing tricks (younger, grow old, age fusion). */
public final class YoungerAgeEffect implements AgeEffect {
}
