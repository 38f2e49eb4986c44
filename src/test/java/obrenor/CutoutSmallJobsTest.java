/*
 * Covers four small helpers. EdgeSnapAdjuster moves the shared RectEdge values, ItemCountFilter
 * rejects items with no count, ViewAnimator runs timed view animations, and the node graph that
 * ComponentLayout builds in its constructor is checked.
 */
package obrenor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutSmallJobsTest {

    /**
     * The RectEdge constants keep their values between calls, so every case sets all four edges
     * again before adjusting.
     */
    private static void setRect(float l, float t, float r, float b) {
        RectEdge.LEFT.setValue(l);
        RectEdge.TOP.setValue(t);
        RectEdge.RIGHT.setValue(r);
        RectEdge.BOTTOM.setValue(b);
    }

    @Test
    public void edgeSnapCentresTheRectAndKeepsItInsideTheBounds() {
        EdgeSnapAdjuster adjuster = new EdgeSnapAdjuster();
        RectF bounds = new RectF(0, 0, 100, 100);
        setRect(0, 0, 10, 10);
        // Centring the 10x10 rect on (20, 50) gives left 15, right 25 and top 45.
        adjuster.adjustPosition(20, 50, bounds, 0);
        assertEquals(15f, RectEdge.LEFT.getValue(), 0f);
        assertEquals(25f, RectEdge.RIGHT.getValue(), 0f);
        assertEquals(45f, RectEdge.TOP.getValue(), 0f);

        setRect(0, 0, 10, 10);
        // Centred on (2, 98), the rect would cross the left and bottom bounds, so it is pushed
        // back to 0 to 10 across and 90 to 100 down.
        adjuster.adjustPositionScaled(2, 98, 9f, bounds, 0);
        assertEquals(0f, RectEdge.LEFT.getValue(), 0f);
        assertEquals(10f, RectEdge.RIGHT.getValue(), 0f);
        assertEquals(90f, RectEdge.TOP.getValue(), 0f);
        assertEquals(100f, RectEdge.BOTTOM.getValue(), 0f);
    }

    @Test
    public void itemCountFilterDropsEmptyItems() {
        CutoutItem item = new CutoutItem();
        // A new item keeps its default count and is filtered out. With count 2 it passes.
        assertFalse(ItemCountFilter.INSTANCE.invoke(item));
        item.count = 2;
        assertTrue(ItemCountFilter.INSTANCE.invoke(item));
    }

    @Test
    public void viewAnimatorRunsTheEndCallbackAfterTheAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        boolean[] ended = {false};
        ViewAnimator.hideDown(view, () -> ended[0] = true);
        // hideDown runs for 300 ms. Idling 400 ms of main-looper time passes its end, so the
        // callback runs and the animation is cleared.
        assertEquals(300, view.getAnimation().getDuration());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ended[0]);
        assertNull(view.getAnimation());

        // Once the activity is finishing, fadeIn starts no animation on the view.
        activity.finish();
        ViewAnimator.fadeIn(view);
        assertNull(view.getAnimation());
    }

    @Test
    public void componentLayoutJoinsItsTwoGroupsIntoTheLayout() {
        ComponentLayout layout = new ComponentLayout(Robolectric.buildActivity(Activity.class).get());
        // The wiring is reached through the graph itself: the adapter's first target is a
        // ChartLabel, that label's first target is a ProgressBar2, and child 2 is the inner
        // GroupMarker.
        ChartLabel frame = (ChartLabel) layout.adapter.targets.get(0);
        ProgressBar2 progress = (ProgressBar2) frame.targets.get(0);
        GroupMarker inner = (GroupMarker) layout.children.get(2);
        assertEquals(java.util.Arrays.asList(frame, progress, inner), layout.children);
        assertEquals(java.util.Arrays.asList(progress, layout.divider), inner.inputs);
        assertEquals(java.util.Arrays.asList(inner, layout.spacer), layout.marker.inputs);
        assertEquals(java.util.Arrays.asList((FilterNode) layout), layout.marker.targets);
        assertEquals(java.util.Arrays.asList(layout.adapter, layout.divider, layout.spacer), layout.views);
    }
}
