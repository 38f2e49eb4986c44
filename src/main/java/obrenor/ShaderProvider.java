/*
 * Lets ShaderBinder reach a target's program to set its float uniforms.
 */
package obrenor;

public interface ShaderProvider {
    ShaderProgram getShader();
}
