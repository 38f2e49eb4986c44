/*
 * Maps an effect type string to an age effect: the seven listed type names give a
 * YoungerAgeEffect, and null or any other string gives a DefaultAgeEffect.
 */
package obrenor;

public final class AgeEffectFactory {
  public static final AgeEffect forType(String type) {
    if (type != null)
      switch (type) {
        case "old_fusion_v3":
        case "age_set":
        case "younger":
        case "younger_fusion":
        case "younger_fusion_v3":
        case "grow_old":
        case "old_fusion":
          return new YoungerAgeEffect(); 
        default:
          break;
      }  
    return new DefaultAgeEffect();
  }
}
