/*
 * A ShaderTextureRenderer over a SaturationSource whose saturation value is bound to the shader by
 * name through ShaderBinder.
 */
package obrenor;

public final class SaturationFilter extends ShaderTextureRenderer {

    public SaturationFilter(float saturation) {
        super(new SaturationSource(), null, 2, null);
        PropertyRegistry.register(SaturationFilter$1.INSTANCE);
        this.setSaturation(saturation);
    }

    public final void setSaturation(float saturation) {
        ShaderBinder.bind(this, saturation, "saturation");
    }
}
