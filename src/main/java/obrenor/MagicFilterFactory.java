/*
 * Chooses a recognition controller fragment for a function type string; unknown types fall back to
 * FaceFragment, and "magic_age" breaks out of the switch and gets an AgeFragment.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class MagicFilterFactory {
  public static final RecognitionController forFunctionType(String functionType) {
    // A null type fails this check before the string switch runs.
    Intrinsics.checkNotNullParameter(functionType, "functionType");
    switch (functionType) {
      default:
        return new FaceFragment();
      case "magic_face_value":
        return new FaceValueFragment();
      case "magic_fusion":
        return new FusionFragment();
      case "magic_gender":
        return new GenderFragment();
      case "magic_face":
        return new FaceFragment();
      case "magic_age":
        break;
    } 
    return new AgeFragment();
  }
}
