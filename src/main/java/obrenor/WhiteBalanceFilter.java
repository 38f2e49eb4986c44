/*
 * Renders a TextureSource through a shader whose temperature and tint are bound by name via
 * ShaderBinder; the constructor registers both Matrix1D suppliers before applying its arguments.
 */
package obrenor;

public final class WhiteBalanceFilter extends ShaderTextureRenderer {

    public WhiteBalanceFilter(float temperature, float tint) {
        super(new TextureSource(), null, 2, null);
        PropertyRegistry.register(WhiteBalanceFilter$1.INSTANCE);
        PropertyRegistry.register(WhiteBalanceFilter$2.INSTANCE);
        this.setTemperature(temperature);
        this.setTint(tint);
    }

    public final void setTint(float tint) {
        ShaderBinder.bind(this, tint, "tint");
    }

    /**
     * The offset from 5000 is scaled by 4.0E-4 below it and 6.0E-5 above it, so 4000 becomes -0.4,
     * 6000 becomes 0.06 and 5000 becomes 0.
     */
    public final void setTemperature(float temperature) {
        // Maps the color temperature around a neutral 5000K to the shader's value.
        temperature = (temperature - 5000.0F) * (temperature < 5000.0F ? 4.0E-4F : 6.0E-5F);
        ShaderBinder.bind(this, temperature, "temperature");
    }
}
