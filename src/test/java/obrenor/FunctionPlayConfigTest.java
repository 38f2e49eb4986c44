/*
 * Checks the FunctionPlayConfig defaults: baby predict age 3 and grow-old ages -2, -4 and -6. It
 * then writes a function_play_type.prop file where ConfigProvider reads cloud files. From that
 * file, baby_predict_age 0 is raised to 3 and save_loading_min_time 2 to 5, delay_magic_face 0 is
 * kept, and grow_old_2 replaces only the second age.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionPlayConfigTest {

    @Test
    public void configuredValuesAreReadAndRaisedToTheirMinimum() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.init(context);
        assertEquals(3, FunctionPlayConfig.getBabyPredictAge());
        assertEquals(Arrays.asList(-2, -4, -6), FunctionPlayConfig.getGrowOldAges());

        File file = ConfigProvider.ConfigProperties.cloudFile(context, "function_play_type.prop");
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            // Values below their floor show the minimum applied, while the zero delay shows that a
            // floor of 0 keeps 0.
            out.write("baby_predict_age=0\nsave_loading_min_time=2\ndelay_magic_face=0\ngrow_old_2=-10\n");
        }
        assertEquals(3, FunctionPlayConfig.getBabyPredictAge());
        assertEquals(5, FunctionPlayConfig.getSaveLoadingMinTime());
        assertEquals(0, FunctionPlayConfig.getDelayMagicFace());
        assertEquals(Arrays.asList(-2, -10, -6), FunctionPlayConfig.getGrowOldAges());
    }
}
