/*
 * Reads the input format option from an image input config and unboxes it to an int.
 */
package obrenor;

import androidx.camera.core.impl.ImageInputConfig;

public final class InputFormatDefaults {
    public static int getInputFormat(ImageInputConfig imageInputConfig) {
        Integer num = imageInputConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT);
        return num.intValue();
    }
}
