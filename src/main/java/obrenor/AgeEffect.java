package obrenor;

/**
 * The age effect a face-trick type uses (AgeEffectFactory.forType). No member of it is called in
 * the app; the type alone tells the effects apart.
 */
public interface AgeEffect {
}
