/*
 * Drives a result page for a saved image with a content feed in rv_content below it. onCreate
 * creates a SavedPageFragment presenter and stores it before readIntentExtras and initViews run,
 * because both read that field and do nothing when it is null. The presenter then calls back
 * through the PageView methods to fill, update or flag the SavedPageAdapter and to show short
 * toasts. Lifecycle events are forwarded to the presenter. On FEED pages a scroll listener reports
 * newly visible feed items once each, tracked in savedIds, and shows or hides a back-to-top button
 * whose two scale animators cancel each other.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.filter.camera.lite.R;
import com.photo.edit.gallery.ui.AlbumPreviewActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Result page shown after an image has been saved, with a feed of further content below it.
public final class SavePreviewActivity extends BaseActivity implements PageView {

    /**
     * Path from the "image_path" intent extra, or "" when the extra is absent, so it is never
     * null.
     */
    public String imagePath = "";
    /**
     * Cache file path from the intent, or ""; onDestroy deletes this file only when the value is
     * not blank.
     */
    public String cacheFilePath = "";
    /**
     * Null when the intent has no "extra_statistic"; onCreate logs its save event only when this
     * is set.
     */
    public StatisticInfo statistic;
    /**
     * Set in onCreate before any other setup; every use null-checks it.
     */
    public SavedPageFragment presenter;
    /**
     * Null until initViews builds it, null again after onDestroy, and also null when initViews
     * returned early.
     */
    public SavedPageAdapter adapter;
    /**
     * Created in initViews; back and menu presses dismiss it first while it is showing.
     */
    public WatermarkRemover watermarkRemover;
    /**
     * Reused output array for the StaggeredGridLayoutManager position queries. The library needs
     * it to be at least as long as the span count, so index 0 reads the first span and index 1 the
     * second.
     */
    public int[] visiblePositions = new int[2];
    /**
     * Built on first use in showMessage with 17dp square bounds, then reused.
     */
    public Drawable successIcon;
    /**
     * Error-toast icon, cached the same way as successIcon.
     */
    public Drawable errorIcon;
    /**
     * Last started grow animation of the back-to-top button, kept so a hide can cancel it.
     */
    public AnimatorSet showAnimator;
    /**
     * Last started shrink animation of the back-to-top button, kept so a show can cancel it.
     */
    public AnimatorSet hideAnimator;
    /**
     * Ids of feed items already reported as shown, so each item is reported at most once per
     * activity instance.
     */
    public HashSet<Long> savedIds = new HashSet<>();

    /**
     * Sets the exit transition after the normal finish, with no enter animation for the page
     * underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.oneandroid.cuthorcts.R.anim.p);
    }

    @Override
    public int getLayoutId() {
        return com.oneandroid.cuthorcts.R.layout.ad;
    }

    /**
     * Request code 1021 with RESULT_OK rebinds only position 0, passing "subscribe" as a
     * partial-bind payload instead of a full rebind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1021 && resultCode == RESULT_OK) {
            RecyclerView.Adapter savedPageAdapter = adapter;
            if (savedPageAdapter != null) {
                savedPageAdapter.notifyItemChanged(0, "subscribe");
            }
        }
    }

    /**
     * Back is handled in stages. A showing progress bar is hidden and the press is consumed.
     * Otherwise the cache-dir watermark.png is deleted, and then a showing watermarkRemover is
     * dismissed instead of leaving. The file is deleted even when the press only closes the
     * remover.
     */
    @Override
    public void onBackPressed() {
        if (((CircleProgressBar) findViewById(R.id.circle_progress_bar)).isShowing()) {
            ((CircleProgressBar) findViewById(R.id.circle_progress_bar)).hide();
            SavedPageFragment fragment = presenter;
            if (fragment != null) {
                fragment.trackEvent("PickU2_ResSave_Rewarded");
                return;
            }
            return;
        }
        // The custom transition is applied only when another activity of the task lies underneath.
        if (!isTaskRoot()) {
            overridePendingTransition(com.oneandroid.cuthorcts.R.anim.o, com.oneandroid.cuthorcts.R.anim.p);
        }
        FileUtils.deleteFile(this, new StringBuilder(PathUtils.getCacheDir(this)).append(File.separator).append("watermark.png").toString());
        // areEqual against TRUE treats a null remover the same as one that is not showing.
        if (Intrinsics.areEqual(watermarkRemover != null ? Boolean.valueOf(watermarkRemover.isShowing()) : null, Boolean.TRUE)) {
            WatermarkRemover remover = watermarkRemover;
            if (remover != null) {
                remover.dismiss(this, "");
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter transition is set up front.
        overridePendingTransition(com.oneandroid.cuthorcts.R.anim.ah, com.oneandroid.cuthorcts.R.anim.ai);
        super.onCreate(savedInstanceState);
        SavedPageFragment fragment = new SavedPageFragment();
        attachPresenter(fragment);
        presenter = fragment;
        // Reads the extras and hands the image to the presenter; this must come after presenter is
        // assigned.
        readIntentExtras();
        // Builds the adapter and listeners before setupPage, so callbacks from setupPage find an
        // adapter in place.
        initViews();
        SavedPageFragment fragment2 = presenter;
        if (fragment2 != null) {
            fragment2.setupPage();
        }
        // Logs the save only when the intent carried statistic data.
        if (statistic != null) {
            StatisticInfo shareParams = statistic;
            String picId = shareParams.picId;
            StatApi.logEvent("content_saved", shareParams.contentId, picId, shareParams.contentType, "saved_page", shareParams.fromPage, shareParams.fromModule, "saved", null, null);
        }
    }

    /**
     * Releases the presenter first, then removes the temporary image file. isBlank also skips
     * paths made only of whitespace.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedPageFragment fragment = presenter;
        if (fragment != null) {
            fragment.dispose();
        }
        if (!StringsKt.isBlank(this.cacheFilePath)) {
            FileUtils.deleteFile(this, this.cacheFilePath);
        }
        // Clearing these drops the activity's references to the adapter and remover once the page
        // is gone.
        this.adapter = null;
        watermarkRemover = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        SavedPageFragment fragment = presenter;
        if (fragment != null) {
            fragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SavedPageFragment fragment = presenter;
        if (fragment != null) {
            fragment.onResume();
        }
    }

    /**
     * onStop calls the presenter's pause, which is a different call from the onPause forwarded
     * above.
     */
    @Override
    public void onStop() {
        super.onStop();
        SavedPageFragment fragment = presenter;
        if (fragment != null) {
            fragment.pause();
        }
    }

    /**
     * z picks the success or error icon. The icon is shown left of the text, which fades in over
     * 800ms, and a posted task hides the text 3000ms later. Each call posts its own hide task, so
     * an earlier call's task can hide a later message.
     */
    @Override
    public void showMessage(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "message");
        Drawable drawable;
        if (z) {
            if (successIcon == null) {
                successIcon = ContextCompat.getDrawable(this, com.oneandroid.cuthorcts.R.drawable.aax);
                // setCompoundDrawables draws nothing without bounds, so each icon gets an explicit
                // 17dp square when it is first created.
                int dp2px = ActivityHelper.dp2px(this, 17.0f);
                Drawable drawable1 = successIcon;
                if (drawable1 != null) {
                    drawable1.setBounds(0, 0, dp2px, dp2px);
                }
            }
            drawable = successIcon;
            // Throws if the resource could not be loaded, rather than setting a null icon.
            Intrinsics.checkNotNull(drawable);
        } else {
            if (errorIcon == null) {
                errorIcon = ContextCompat.getDrawable(this, com.oneandroid.cuthorcts.R.drawable.aaw);
                int dp2px2 = ActivityHelper.dp2px(this, 17.0f);
                Drawable drawable3 = errorIcon;
                if (drawable3 != null) {
                    drawable3.setBounds(0, 0, dp2px2, dp2px2);
                }
            }
            drawable = errorIcon;
            Intrinsics.checkNotNull(drawable);
        }
        ((TextView) findViewById(R.id.tv_toast)).setCompoundDrawables(drawable, null, null, null);
        ((TextView) findViewById(R.id.tv_toast)).setText(str);
        ((TextView) findViewById(R.id.tv_toast)).setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat((TextView) findViewById(R.id.tv_toast), "alpha", new float[]{0.0f, 1.0f});
        objectAnimatorOfFloat.setDuration(800L);
        objectAnimatorOfFloat.start();
        ((TextView) findViewById(R.id.tv_toast)).postDelayed(() -> ((TextView) findViewById(R.id.tv_toast)).setVisibility(View.GONE), 3000L);
    }

    /**
     * Snaps the button to scale 0 and hides it with no animation, so the next show grows from
     * zero, then smooth-scrolls to the top.
     */
    public final void scrollToTop() {
        ((ImageView) findViewById(R.id.iv_back_to_above)).setScaleX(0.0f);
        ((ImageView) findViewById(R.id.iv_back_to_above)).setScaleY(0.0f);
        ((ImageView) findViewById(R.id.iv_back_to_above)).setVisibility(View.GONE);
        ((RecyclerView) findViewById(R.id.rv_content)).smoothScrollToPosition(0);
    }

    /**
     * Ignores positions outside the current item range. For example, with 5 items only positions 0
     * to 4 are applied and position 5 is dropped.
     */
    @Override
    public void onItemUpdated(CutItem feedBean, int position, int opType) {
        Intrinsics.checkNotNullParameter(feedBean, "feedBean");
        SavedPageAdapter savedPageAdapter = adapter;
        if (savedPageAdapter == null) {
            return;
        }
        int lastPosition = savedPageAdapter.getItemCount() - 1;
        if (position < 0 || position > lastPosition) {
            return;
        }
        // opType 1 uses updateItem. Every other value uses removeItem.
        if (opType == 1) {
            savedPageAdapter.updateItem(feedBean, position);
        } else {
            savedPageAdapter.removeItem(feedBean, position);
        }
    }

    /**
     * On success it shows a success toast and rebinds position 0 with the "remove" payload. On
     * failure it only shows the failure toast.
     */
    @Override
    public void updateEmptyState(boolean isSuccess) {
        if (isSuccess) {
            String string = getString(com.oneandroid.cuthorcts.R.string.ye);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_watermark_hd_photos_saved)");
            showMessage(string, true);
            RecyclerView.Adapter adapter2 = adapter;
            if (adapter2 != null) {
                adapter2.notifyItemChanged(0, "remove");
                return;
            }
            return;
        }
        String string2 = getString(com.oneandroid.cuthorcts.R.string.ib);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_fail)");
        showMessage(string2, false);
    }

    /**
     * isRefresh replaces the data. The visibility report is posted so it runs after the
     * RecyclerView has laid out the new items; otherwise it would read stale positions.
     * Non-refresh loads go to setDataAndNotify with no report.
     */
    @Override
    public void onDataLoaded(List<CutItem> list, boolean isRefresh) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (isRefresh) {
            SavedPageAdapter savedPageAdapter = adapter;
            if (savedPageAdapter != null) {
                savedPageAdapter.updateData(list);
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_content);
            if (recyclerView != null) {
                recyclerView.post(() -> reportVisibleItems());
            }
        } else {
            BaseRecyclerAdapter adapter2 = adapter;
            if (adapter2 != null) {
                adapter2.setDataAndNotify(list);
            }
        }
    }

    /**
     * Makes the button visible, then grows it to full scale. It returns early when the button is
     * already at full size or a grow is running. A running shrink is cancelled, and the grow
     * starts from the current scale, so an interrupted shrink continues from where it stopped. The
     * overshoot briefly pushes the scale past 1.
     */
    public final void showBackToTopAnimated() {
        ((ImageView) findViewById(R.id.iv_back_to_above)).setVisibility(View.VISIBLE);
        if (((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX() == 1.0f) {
            return;
        }
        if (Intrinsics.areEqual(showAnimator != null ? Boolean.valueOf(showAnimator.isStarted()) : null, Boolean.TRUE)) {
            return;
        }
        if (Intrinsics.areEqual(hideAnimator != null ? Boolean.valueOf(hideAnimator.isStarted()) : null, Boolean.TRUE)) {
            AnimatorSet animatorSet = hideAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleX", new float[]{((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX(), 1.0f});
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleY", new float[]{((ImageView) findViewById(R.id.iv_back_to_above)).getScaleY(), 1.0f});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new OvershootInterpolator());
        animatorSet2.playTogether(new Animator[]{objectAnimatorOfFloat, objectAnimatorOfFloat2});
        animatorSet2.setDuration(480L);
        animatorSet2.start();
        showAnimator = animatorSet2;
    }

    /**
     * Reads the first visible position from span 0 and the last from span 1, then walks the
     * inclusive range. Items whose data is not a SavedPageItem, or whose id is already in
     * savedIds, are skipped. For example, with firstPos 2 and lastPos 6, positions 2 to 6 are
     * checked, and a new item at position 3 is reported with position "2" because the value sent
     * is i - 1.
     */
    public final void reportVisibleItems() {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findViewById(R.id.rv_content)).getLayoutManager();
        StaggeredGridLayoutManager staggeredGridLayoutManager = null;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        }
        if (staggeredGridLayoutManager == null) {
            return;
        }
        int firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(visiblePositions)[0];
        int lastPos = staggeredGridLayoutManager.findLastVisibleItemPositions(visiblePositions)[1];
        SavedPageAdapter savedPageAdapter = adapter;
        if (savedPageAdapter == null) {
            return;
        }
        int lastPosition = savedPageAdapter.getItemCount() - 1;
        // Nothing is reported when a position lies past the final adapter position, or when the
        // range is empty or inverted.
        if (firstPos < 0 || lastPos > lastPosition || firstPos > lastPos) {
            return;
        }
        Iterator it = new IntRange(firstPos, lastPos).iterator();
        while (it.hasNext()) {
            int i = ((IntIterator) it).nextInt();
            CutItem feedBean = savedPageAdapter.getData(i);
            Object extra = feedBean == null ? null : feedBean.getData();
            if (extra == null || !(extra instanceof SavedPageItem)) {
                continue;
            }
            SavedPageItem item = (SavedPageItem) extra;
            if (!savedIds.contains(item.id)) {
                MaterialStats.reportShow(String.valueOf(item.getTitle()), String.valueOf(item.getSubtitle()), "material", MaterialIds.Companion.getMaterialId(item), String.valueOf(i - 1), item.getSource(), "saved_page", item.getThumb());
                // Recording the id after reporting it stops later scrolls from reporting the item
                // again.
                savedIds.add(item.id);
            }
        }
    }

    /**
     * A null z with a non-blank error sets NET_ERROR and toasts the message. A null z with a null
     * or blank error changes nothing. TRUE sets COMPLETE and FALSE sets NO_DATA.
     */
    @Override
    public void onLoadStateChanged(Boolean z, String errorMsg) {
        if (z == null) {
            if (errorMsg != null && !StringsKt.isBlank(errorMsg)) {
                BaseListAdapter baseLoadMoreAdapter2 = adapter;
                if (baseLoadMoreAdapter2 != null) {
                    baseLoadMoreAdapter2.setLoadState(LoadState.NET_ERROR);
                }
                ToastUtil.show(this, errorMsg);
            }
        } else if (Intrinsics.areEqual(z, Boolean.TRUE)) {
            BaseListAdapter baseLoadMoreAdapter3 = adapter;
            if (baseLoadMoreAdapter3 != null) {
                baseLoadMoreAdapter3.setLoadState(LoadState.COMPLETE);
            }
        } else if (Intrinsics.areEqual(z, Boolean.FALSE)) {
            BaseListAdapter baseLoadMoreAdapter4 = adapter;
            if (baseLoadMoreAdapter4 != null) {
                baseLoadMoreAdapter4.setLoadState(LoadState.NO_DATA);
            }
        }
    }

    @Override
    public void onPageExit() {
        PageView.Defaults.dismissProgress(this);
    }

    @Override
    public String getPageName() {
        return PageView.Defaults.getSourceTag(this);
    }

    /**
     * Throws if the layout lacks rv_content instead of returning null.
     */
    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView rv_content = (RecyclerView) findViewById(R.id.rv_content);
        Intrinsics.checkNotNullExpressionValue(rv_content, "rv_content");
        return rv_content;
    }

    @Override
    public void showProgress() {
        ((CircleProgressBar) findViewById(R.id.circle_progress_bar)).show();
    }

    /**
     * Applies the back transition only when not the task root. ExitHelper.handleExit runs before
     * finish, and finish then sets its own exit transition.
     */
    public final void exitWithAnimation() {
        if (!isTaskRoot()) {
            overridePendingTransition(com.oneandroid.cuthorcts.R.anim.o, com.oneandroid.cuthorcts.R.anim.p);
        }
        ExitHelper.handleExit(this, true);
        finish();
    }

    /**
     * Returns without building anything when presenter is null, which leaves adapter null and no
     * listeners set. Item clicks are forwarded to selectPage with the clicked position.
     */
    public final void initViews() {
        final SavedPageFragment savedPageFragment = presenter;
        if (savedPageFragment == null) {
            return;
        }
        watermarkRemover = new WatermarkRemover(this);
        SavedPageAdapter savedPageAdapter = new SavedPageAdapter(savedPageFragment, position -> {
            SavedPageFragment savedPageFragment2 = presenter;
            if (savedPageFragment2 != null) {
                savedPageFragment2.selectPage(((Number) position).intValue());
            }
            return Unit.INSTANCE;
        });
        SavedPageAdapter savedPageAdapter2 = savedPageAdapter;
        // The retry handlers for the empty and error states are attached only for FEED pages, and
        // both simply refresh through the presenter.
        if ((presenter != null ? presenter.getPageType() : null) == AdPosition.FEED) {
            savedPageAdapter.设置空态(() -> {
                SavedPageFragment savedPageFragment2 = presenter;
                if (savedPageFragment2 != null) {
                    savedPageFragment2.onRefresh();
                }
                return Unit.INSTANCE;
            });
            savedPageAdapter.设置错误态(() -> {
                SavedPageFragment savedPageFragment2 = presenter;
                if (savedPageFragment2 != null) {
                    savedPageFragment2.onRefresh();
                }
                return Unit.INSTANCE;
            });
        }
        ((RecyclerView) findViewById(R.id.rv_content)).setAdapter(savedPageAdapter2);
        adapter = savedPageAdapter2;
        // Scroll tracking and the back-to-top button work only on FEED pages.
        if ((presenter == null ? null : presenter.getPageType()) == AdPosition.FEED) {
            ((RecyclerView) findViewById(R.id.rv_content)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, newState);
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so items are reported once
                    // scrolling settles, not on every frame.
                    if (newState == 0) {
                        reportVisibleItems();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    StaggeredGridLayoutManager staggeredGridLayoutManager = null;
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    }
                    if (staggeredGridLayoutManager == null) {
                        return;
                    }
                    // The button shows once span 0's first visible position is beyond 5. For
                    // example, position 6 shows it and position 5 hides it. The show and hide
                    // methods return early when the button is already in that state, so repeated
                    // scroll events are cheap.
                    if (staggeredGridLayoutManager.findFirstVisibleItemPositions(visiblePositions)[0] > 5) {
                        showBackToTopAnimated();
                    } else {
                        hideBackToTopAnimated();
                    }
                }
            });
        }
        ((TitleBar) findViewById(R.id.title_bar)).setBackClickListener(view -> {
            SavedPageFragment savedPageFragment2 = presenter;
            if (savedPageFragment2 != null) {
                savedPageFragment2.track("return(hp)", null);
            }
            // The title-bar back button tracks the click and then follows the same staged back
            // handling as the system back key.
            onBackPressed();
        });
        ((TitleBar) findViewById(R.id.title_bar)).setMenuClickListener(view -> {
            SavedPageFragment savedPageFragment2 = presenter;
            if (savedPageFragment2 != null) {
                savedPageFragment2.track("back", null);
            }
            // The menu button first closes a showing remover; only when none is showing does it
            // leave the page.
            if (Intrinsics.areEqual(watermarkRemover != null ? Boolean.valueOf(watermarkRemover.isShowing()) : null, Boolean.TRUE)) {
                WatermarkRemover remover = watermarkRemover;
                if (remover != null) {
                    remover.dismiss(this, "");
                    return;
                }
                return;
            }
            exitWithAnimation();
        });
        ((ImageView) findViewById(R.id.iv_back_to_above)).setOnClickListener(view -> {
            // Rapid repeat taps are dropped by ClickThrottle before scrolling.
            if (!ClickThrottle.isAllowed()) {
                return;
            }
            scrollToTop();
        });
        ((TextView) findViewById(R.id.tv_open_image)).setOnClickListener(view -> {
            SavedPageFragment savedPageFragment2 = presenter;
            if (savedPageFragment2 != null) {
                savedPageFragment2.track("open", null);
            }
            // Nothing is launched without a track id from the presenter, though the "open" click
            // is already tracked by then.
            String sourceTag = presenter == null ? null : presenter.getTrackId(false);
            if (sourceTag == null) {
                return;
            }
            // Builds request parameters with 3 retries, the "saved_page" key and the track id as
            // the single header, and hands them to AlbumPreviewActivity.
            RequestWrapper.RequestParams builder = new RequestWrapper.RequestParams();
            builder.setRetryCount(3);
            builder.setUrl("saved_page");
            builder.setActivity(this);
            builder.setHeaders(CollectionsKt.listOf(sourceTag));
            builder.setForceRefresh(false);
            builder.setCallback(new ShareHelper2());
            AlbumPreviewActivity.launch(builder.build());
        });
        // The feature flag switches between the old single status text and the new layout of
        // background, status text and open button. Each branch sets all four views, so the two
        // layouts never show together.
        if (FeatureFlags.isNewSaveStyle()) {
            ((TextView) findViewById(R.id.tv_save_state_old)).setVisibility(View.GONE);
            findViewById(R.id.view_save_bg).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_save_state)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_open_image)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_save_state_old)).setVisibility(View.VISIBLE);
            findViewById(R.id.view_save_bg).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_save_state)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_open_image)).setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        ((CircleProgressBar) findViewById(R.id.circle_progress_bar)).hide();
    }

    /**
     * Mirrors showBackToTopAnimated, but shrinks to 0 with deceleration. The button is set GONE
     * only when the animation ends, so it stays visible while shrinking.
     */
    public final void hideBackToTopAnimated() {
        if (((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX() == 0.0f) {
            return;
        }
        if (Intrinsics.areEqual(hideAnimator != null ? Boolean.valueOf(hideAnimator.isStarted()) : null, Boolean.TRUE)) {
            return;
        }
        if (Intrinsics.areEqual(showAnimator != null ? Boolean.valueOf(showAnimator.isStarted()) : null, Boolean.TRUE)) {
            AnimatorSet animatorSet = showAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleX", new float[]{((ImageView) findViewById(R.id.iv_back_to_above)).getScaleX(), 0.0f});
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat((ImageView) findViewById(R.id.iv_back_to_above), "scaleY", new float[]{((ImageView) findViewById(R.id.iv_back_to_above)).getScaleY(), 0.0f});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.playTogether(new Animator[]{objectAnimatorOfFloat, objectAnimatorOfFloat2});
        animatorSet2.setDuration(480L);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) findViewById(R.id.iv_back_to_above)).setVisibility(View.GONE);
            }
        });
        animatorSet2.start();
        hideAnimator = animatorSet2;
    }

    /**
     * A new dialog is built on each call. Its rewarded callback tracks the reward and its remove
     * callback asks the presenter to close the dialog. The dialog is shown under the
     * "removeWaterMark" tag.
     */
    @Override
    public void showRemoveWatermarkDialog() {
        final RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
        removeWatermarkDialog.setOnRewardedListener(() -> {
            SavedPageFragment savedPageFragment = presenter;
            if (savedPageFragment != null) {
                savedPageFragment.trackRewardEvent("PickU2_ResSave_Rewarded");
            }
            return Unit.INSTANCE;
        });
        removeWatermarkDialog.setOnRemoveListener(() -> {
            SavedPageFragment savedPageFragment = presenter;
            if (savedPageFragment != null) {
                savedPageFragment.closeDialog();
            }
            return Unit.INSTANCE;
        });
        removeWatermarkDialog.show(getSupportFragmentManager(), "removeWaterMark");
    }

    /**
     * Missing string extras become "", so the presenter never gets null paths. The statistic is
     * handed over before loadImage, and the tagged flag is applied only when the extra is true;
     * false leaves the presenter as it was.
     */
    public final void readIntentExtras() {
        String string = getIntent().getStringExtra("image_path");
        this.imagePath = string != null ? string : "";
        String string2 = getIntent().getStringExtra("no_market_original_bitmap_cache_file_path");
        this.cacheFilePath = string2 != null ? string2 : "";
        this.statistic = (StatisticInfo) getIntent().getSerializableExtra("extra_statistic");
        getIntent().getStringExtra("puzzle_type");
        getIntent().getIntExtra("picture_count", 0);
        SavedPageFragment savedPageFragment = presenter;
        if (savedPageFragment != null) {
            savedPageFragment.setStatistic(statistic);
        }
        SavedPageFragment savedPageFragment2 = presenter;
        if (savedPageFragment2 != null) {
            savedPageFragment2.loadImage(this.imagePath, this.cacheFilePath);
        }
        boolean isTagged = getIntent().getBooleanExtra("extra_tag", false);
        if (isTagged) {
            SavedPageFragment savedPageFragment3 = presenter;
            if (savedPageFragment3 != null) {
                savedPageFragment3.setTagged(true);
            }
        }
    }
}
