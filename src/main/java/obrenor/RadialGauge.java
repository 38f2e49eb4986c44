/*
 * A ShaderTextureRenderer built on a new ShaderSource. The constructor registers the alpha and
 * inner-radius range suppliers, then writes both of its arguments through ShaderBinder into the
 * shader parameters "innerRadius" and "alpha".
 */
package obrenor;

public final class RadialGauge extends ShaderTextureRenderer {


   public RadialGauge(float innerRadius, float alpha) {
      super(new ShaderSource(), null, 2, null);
      PropertyRegistry.register(AlphaRange.instance);
      PropertyRegistry.register(InnerRadiusRange.instance);
      // Called after the range suppliers are registered, using the same setters that callers use
      // later.
      this.setInnerRadius(innerRadius);
      this.setAlpha(alpha);
   }

   /**
    * Update the inner radius
    */
   public final void setInnerRadius(float value) {
      ShaderBinder.bind(this, value, "innerRadius");
   }

   /**
    * Update the alpha of the gauge
    */
   public final void setAlpha(float value) {
      ShaderBinder.bind(this, value, "alpha");
   }
}
