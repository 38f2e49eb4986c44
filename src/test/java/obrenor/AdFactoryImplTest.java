/*
 * Checks the layout resolver of AdFactoryImpl: each listed ad type maps to its own layout
 * resource, and type 4 resolves to 0.
 */
package obrenor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.oneandroid.cuthorcts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryImplTest {
    @Test
    public void eachTypeGetsItsLayoutAndOthersNone() {
        Context context = RuntimeEnvironment.getApplication();
        AdFactory.LayoutResolver resolver = new AdFactoryImpl().getLayoutResolver();
        // The two arrays are paired by index, each type with its expected layout.
        int[] types = {1, 2, 3, 6, 7, 9, 4};
        int[] layouts = {R.layout.q7, R.layout.q6, R.layout.q8, R.layout.q3, R.layout.q_, R.layout.q9, 0};
        for (int i = 0; i < types.length; i++) {
            assertEquals(layouts[i], resolver.resolveLayout(context, types[i]));
        }
    }
}
