package obrenor;

public final class ShaderBinder {
    private ShaderBinder() {
    }

    /** Sets the float uniform of that name on the target's shader. */
    public static void bind(Object target, float value, String uniform) {
        ((ShaderProvider) target).getShader().setUniform(uniform, value);
    }
}
