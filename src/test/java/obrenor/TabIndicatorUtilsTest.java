/*
 * Checks the tab indicator geometry that TabIndicatorUtils computes on a Material TabLayout whose
 * only tab is laid out from x 100 to 300. When fullWidth is off, the bounds are centred on 200 and
 * are at least 24dp wide. When it is on, the bounds equal the tab's own rectangle, and a null tab
 * gives an empty RectF. Interpolating halfway toward a second view shifts only the drawable's
 * horizontal bounds.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabIndicatorUtilsTest {
    @Test
    public void contentBoundsAreCentredAndAtLeast24dpWide() {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // TabLayout checks its context for a Material Components theme, so the theme is applied
        // before the constructor runs.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab());
        tabs.setTabIndicatorFullWidth(false);
        TabLayout.TabView tabView = tabs.getTabAt(0).view;
        tabView.layout(100, 0, 300, 40);
        float density = activity.getResources().getDisplayMetrics().density;
        RectF bounds = TabIndicatorUtils.getIndicatorBounds(tabs, tabView);
        assertEquals(200f, bounds.centerX(), 1f);
        // Subtracting one pixel allows for truncation; at density 1 the width must be at least 23.
        assertTrue(bounds.width() >= (int) (24 * density) - 1);

        tabs.setTabIndicatorFullWidth(true);
        assertEquals(new RectF(100, 0, 300, 40), TabIndicatorUtils.getIndicatorBounds(tabs, tabView));
        assertEquals(new RectF(), TabIndicatorUtils.getIndicatorBounds(tabs, null));

        View other = new View(activity);
        other.layout(300, 0, 500, 40);
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 30, 10, 40);
        new TabIndicatorUtils().interpolateIndicatorBounds(tabs, tabView, other, 0.5f, indicator);
        // The tab starts at 100 and the other view at 300, so halfway (0.5) puts the left edge at
        // 200; the top stays at the drawable's original 30.
        assertEquals(200, indicator.getBounds().left);
        assertEquals(30, indicator.getBounds().top);
    }
}
