/*
 * Computes where a TabLayout's selection indicator drawable sits. getIndicatorBounds chooses
 * between a tab's whole frame and its centered content box. applyIndicatorBounds copies only the
 * horizontal edges of that box into the drawable. interpolateIndicatorBounds blends the edges of
 * two tabs while the selection moves.
 */
package obrenor;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorUtils {
    /**
     * The drawable keeps its current top and bottom; only left and right follow the tab.
     */
    public void applyIndicatorBounds(TabLayout tabLayout, View view, @NonNull Drawable drawable) {
        RectF indicatorBounds = getIndicatorBounds(tabLayout, view);
        drawable.setBounds((int) indicatorBounds.left, drawable.getBounds().top, (int) indicatorBounds.right, drawable.getBounds().bottom);
    }

    /**
     * At fraction 0 the drawable matches the first tab and at 1 the second. For example, lefts of
     * 0 and 200 at 0.5 give 100. Values are truncated to int before blending.
     */
    public void interpolateIndicatorBounds(TabLayout tabLayout, View view, View view2, @FloatRange(from = 0.0d, to = 1.0d) float f, @NonNull Drawable drawable) {
        RectF indicatorBounds = getIndicatorBounds(tabLayout, view);
        RectF indicatorBounds2 = getIndicatorBounds(tabLayout, view2);
        drawable.setBounds(AnimationUtils.lerp((int) indicatorBounds.left, (int) indicatorBounds2.left, f), drawable.getBounds().top, AnimationUtils.lerp((int) indicatorBounds.right, (int) indicatorBounds2.right, f), drawable.getBounds().bottom);
    }

    /**
     * A null view yields an empty rectangle, which pulls both indicator edges to zero.
     */
    public static RectF getIndicatorBounds(TabLayout tabLayout, @Nullable View view) {
        if (view == null) {
            return new RectF();
        }
        // Full-width indicators, or views that are not TabViews, use the view's whole frame.
        // Otherwise the indicator spans the content box, at least 24 dp wide.
        return (!tabLayout.isTabIndicatorFullWidth() && (view instanceof TabLayout.TabView)) ? getTabViewBounds((TabLayout.TabView) view, 24) : new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    // Bounds of the tab content centered in the tab, at least the given width in dp
    public static RectF getTabViewBounds(@NonNull TabLayout.TabView tabView, @Dimension(unit = 0) int i) {
        // Worked example: a tab from 100 to 300 has centerX 200. Content 40 px wide with a 24 dp
        // minimum at density 2 (48 px) gives halfWidth 24, so the bounds run from 176 to 224.
        int contentWidth = contentSize(tabView, "getContentWidth");
        int contentHeight = contentSize(tabView, "getContentHeight");
        int minWidthPx = (int) ViewUtils.dpToPx(tabView.getContext(), i);
        if (contentWidth < minWidthPx) {
            contentWidth = minWidthPx;
        }
        int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
        int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
        // Integer halving drops an odd pixel, so the box can be one pixel narrower than the
        // measured width.
        int halfWidth = contentWidth / 2;
        int halfHeight = contentHeight / 2;
        return new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    // The served material jar keeps TabView's content size getters package-private.
    public static int contentSize(TabLayout.TabView tabView, String getter) {
        try {
            java.lang.reflect.Method method = TabLayout.TabView.class.getDeclaredMethod(getter);
            method.setAccessible(true);
            // Any reflection failure is rethrown unchecked, so drawing the indicator fails instead
            // of guessing a size.
            return (Integer) method.invoke(tabView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
