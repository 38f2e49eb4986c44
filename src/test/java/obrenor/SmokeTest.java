package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void runs() {
        assertTrue(ClickThrottle.isKeyAllowed("a", 1000));
        assertFalse(ClickThrottle.isKeyAllowed("a", 1000));
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        assertNotNull(a.getString(com.oneandroid.cuthorcts.R.string.app_name));
    }
}
