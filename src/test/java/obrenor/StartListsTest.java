/*
 * Tests home-screen list pieces hosted in a FragmentActivity. item() builds an ImageItem from a
 * JSONObject. Passing null for a key through JSONObject.put removes that key, so null link or path
 * values are absent. log(tag) joins every captured message for a tag with newlines so that one
 * contains check covers them all. The tests cover card-pair binding and its click logs, the image
 * list's view types and link tap, the image cell's tap routing and thumbnail sizing, the layout
 * manager's scroll gate and the indicator span.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.filter.camera.lite.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartListsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static ImageItem item(String id, String url, String link, String path) throws Exception {
        return new ImageItem(new JSONObject().put("id", id).put("url", url).put("link", link).put("path", path));
    }

    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void cardPairShowsTwoCardsAndEachCardLogsItsOwnClick() throws Exception {
        // Installs the navigation object so the app-link card can be routed and logged.
        DeepLinkNavigator.instance.setNavigationObject(NavConfig.instance.getNavigationObject());
        ClickThrottle.lastClickTimes.clear();
        CardPairLayout cards = new CardPairLayout(activity);
        // One item hides the card layout; two items show it.
        cards.bindCards(Arrays.asList(item("c1", "https://example.com/a", null, null)));
        assertEquals(View.GONE, cards.findViewById(R.id.ll_card_layout).getVisibility());
        cards.bindCards(Arrays.asList(item("c1", "https://example.com/a", null, null), item("c2", "xapplink://com.nipai/edit?x=1", null, null)));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_card_layout).getVisibility());

        cards.findViewById(R.id.card_first).performClick();
        assertTrue(log("AppContext").contains("id=c1"));
        // The clock moves 1100 ms between the two taps so the throttle does not drop the second
        // one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        cards.findViewById(R.id.card_second).performClick();
        assertTrue(log("AppContext").contains("id=c2"));
        // An app link is logged by its path and query.
        assertTrue(log("EventLogger").contains("/edit?x=1"));
    }

    @Test
    public void imageListOpensAnItemLinkAndKeepsKeyItemsPlain() throws Exception {
        ClickThrottle.lastClickTimes.clear();
        ImageListAdapter adapter = new ImageListAdapter();
        // Item k has an empty url and gets a plain holder. Item p has a link, and tapping its
        // image starts FeedbackActivity.
        adapter.setData(Arrays.asList(item("k", "", null, null), item("p", "https://example.com/p.png", "https://example.com/page", "Page")));
        FrameLayout parent = new FrameLayout(activity);
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof ImageListAdapter.PlainViewHolder);
        BaseRecyclerAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        ((ImageListAdapter.ImageViewHolder) holder).imageView.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageCellRoutesTapsAndSizesTheThumbnail() throws Exception {
        File photo = tmp.newFile("p.png");
        // A 1200 by 800 image. The thumbnail keeps the height of 176 dp and scales the width by
        // 1200/800, so at density 1 the width is 176 * 1200 / 800 = 264 px.
        ImageIO.write(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB), "png", photo);
        List<String> calls = new ArrayList<>();
        View view = LayoutInflater.from(activity).inflate(com.oneandroid.cuthorcts.R.layout.image_path_cell, null);
        // The four lambdas record "cell", "preview", "select" and "delete" in constructor order.
        ImageViewHolder holder = new ImageViewHolder(view, () -> { calls.add("cell"); return null; },
                p -> { calls.add("preview " + p); return null; }, p -> { calls.add("select " + p); return null; },
                p -> { calls.add("delete " + p); return null; });
        holder.bind(new CutItem(0, photo.getPath()), false);
        holder.thumbnail.performClick();
        holder.selectArea.performClick();
        holder.deleteButton.performClick();
        holder.badge.performClick();
        // Tapping the thumbnail, select area, delete button and badge fires the third, second,
        // first and fourth lambdas in that order. The badge passes an empty path.
        assertEquals(Arrays.asList("select " + photo.getPath(), "preview " + photo.getPath(), "cell", "delete "), calls);
        assertEquals(View.VISIBLE, holder.badge.getVisibility());
        assertEquals(DensityUtils.dpToPx(activity, 176f) * 1200 / 800, holder.thumbnail.getLayoutParams().width);
        // Binding with true hides the badge.
        holder.bind(new CutItem(0, photo.getPath()), true);
        assertEquals(View.GONE, holder.badge.getVisibility());
    }

    @Test
    public void horizontalScrollFollowsTheProviderAndIndicatorBoundsSpanTheSlide() {
        // Horizontal scrolling follows the provider's answer. A null provider means no scrolling.
        assertTrue(new HorizontalLinearLayoutManager(activity, () -> true).canScrollHorizontally());
        assertFalse(new HorizontalLinearLayoutManager(activity, () -> false).canScrollHorizontally());
        assertFalse(new HorizontalLinearLayoutManager(activity, null).canScrollHorizontally());

        IndicatorOptions options = new IndicatorOptions();
        options.setPageCount(3);
        options.setCurrentPosition(1);
        // An empty anonymous subclass is enough to call computeBounds with count 3 and current
        // position 1.
        IndicatorDrawer drawer = new IndicatorDrawer(options) {
        };
        IndicatorDrawer.Span span = drawer.computeBounds(300, 20);
        // progress = max(1, 2) = 2, gap = min(1, 2) = 1, so start = 1*2 + 2 + 2*1 = 6; end = count 1.
        assertEquals(6, span.getStart());
        assertEquals(1, span.getEnd());
        assertFalse(drawer.isCurrentIndex());
    }
}
