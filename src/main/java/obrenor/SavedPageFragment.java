package obrenor;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the saved-result page (SavePreviewActivity): the saved image as the header row,
 * the feed below it (this build has no feed source, so it loads empty), the page's reports, and
 * removing the watermark by putting the original picture (the cache file passed with the page)
 * back in place of the saved one. It has no view: the page attaches it with attachPresenter.
 */
public class SavedPageFragment extends Fragment {
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_FEED = 101;

    public String imagePath = "";
    public String cacheFilePath = "";
    public StatisticInfo statistic;
    public boolean tagged;
    public boolean resumed;
    public final List<CutItem> feed = new ArrayList<>();

    public PageView getPageView() {
        Object view = getActivity();
        return view instanceof PageView ? (PageView) view : null;
    }

    public AdPosition getPageType() {
        return AdPosition.FEED;
    }

    public void setStatistic(StatisticInfo statistic) {
        this.statistic = statistic;
    }

    public void setTagged(boolean tagged) {
        this.tagged = tagged;
    }

    public void loadImage(String imagePath, String cacheFilePath) {
        this.imagePath = imagePath == null ? "" : imagePath;
        this.cacheFilePath = cacheFilePath == null ? "" : cacheFilePath;
    }

    /** Shows the header row, then loads the feed. */
    public void setupPage() {
        PageView view = getPageView();
        if (view == null) {
            return;
        }
        List<CutItem> rows = new ArrayList<>();
        rows.add(new CutItem(TYPE_HEADER, imagePath));
        view.onDataLoaded(rows, false);
        onRefresh();
    }

    /** Loads the feed again: the header row followed by the feed items. */
    public void onRefresh() {
        PageView view = getPageView();
        if (view == null) {
            return;
        }
        List<CutItem> rows = new ArrayList<>();
        rows.add(new CutItem(TYPE_HEADER, imagePath));
        rows.addAll(feed);
        view.onDataLoaded(rows, true);
        view.onLoadStateChanged(feed.isEmpty() ? Boolean.FALSE : Boolean.TRUE, null);
    }

    /** A feed item was tapped. */
    public void selectPage(int position) {
        trackEvent("feed_click_" + position);
    }

    /** The header's remove-watermark button. */
    public void onRemoveWatermarkClick() {
        PageView view = getPageView();
        if (view != null) {
            view.showRemoveWatermarkDialog();
        }
    }

    /** The remove-watermark dialog's remove: the original picture replaces the saved one. */
    public void closeDialog() {
        PageView view = getPageView();
        boolean removed = restoreOriginal();
        if (view != null) {
            view.updateEmptyState(removed);
        }
    }

    public boolean restoreOriginal() {
        if (TextUtils.isEmpty(cacheFilePath) || TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File original = new File(cacheFilePath);
        if (!original.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(original);
             OutputStream out = new FileOutputStream(imagePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void trackEvent(String name) {
        EventLogger.logEvent(name, "saved_page", statistic == null ? null : statistic.picId);
    }

    public void trackRewardEvent(String name) {
        EventLogger.logEvent(name, "saved_page", "reward");
    }

    public void track(String action, String extra) {
        EventLogger.logEvent("saved_page_click", action, extra);
    }

    /** The id the album preview opens: the saved picture's path, or null without one. */
    public String getTrackId(boolean withTag) {
        return TextUtils.isEmpty(imagePath) ? null : imagePath;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public void pause() {
        resumed = false;
    }

    /** The page is going: nothing more reaches it. */
    public void dispose() {
        feed.clear();
    }
}
