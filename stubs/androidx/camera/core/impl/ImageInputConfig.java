// Stand-in for androidx.camera:camera-core's impl.ImageInputConfig (not served here): the input
// format option and the lookup the project calls.
package androidx.camera.core.impl;

public interface ImageInputConfig {
    Config.Option<Integer> OPTION_INPUT_FORMAT = new Config.Option<>("camerax.core.imageInput.inputFormat");

    /** The value set for the option; throws IllegalArgumentException when it is not set. */
    <T> T retrieveOption(Config.Option<T> option);
}
