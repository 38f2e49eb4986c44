/*
 * Shows two circle-cropped images and a switchable pick between the "-1" and "1" entries of
 * pathMap, then saves and shares a watermarked capture of the content layout. bindViews wires the
 * clicks, loads the top and bottom images from pathMap, and selects the left option, so setPathMap
 * must be called before the view is created. A save runs showLoading, trackAndCapture,
 * captureLayout and processCapturedBitmap, which builds the images in the background.
 * onSaveFinished, showLoadingDelayed and showSaveResult then finish the flow on the UI thread.
 * Back goes through showExitDialog, whose callbacks either finish the host or rerun the save flow.
 */
package obrenor;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bolts.Task;

import com.abc.camera.view.ExtConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.oneandroid.cuthorcts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PreviewFragment extends Fragment implements PreviewCallbacks {
    /**
     * Set in onAttach only when the context is a PreviewHost, otherwise null; back, finish,
     * watermarking and share paths all check it before use.
     */
    public PreviewHost host;

    public TextView titleLabel;
    public TextView secondaryLabel;
    public ImageView leftIcon;
    public ImageView typeIcon;
    public ImageView rightIcon;
    public ExtConstraintLayout contentLayout;
    public ImageView topImageView;
    public ImageView bottomImageView;
    public View leftOption;
    public View optionBView;
    public View saveButton;
    public ImageView shareButton;
    public View loadingView;
    public LottieView progressView;

    /**
     * Becomes "-1" or "1" in updateSelection; it stays empty if pathMap holds neither key or is
     * null.
     */
    public String selectedKey = "";

    /**
     * Found in two steps: the path stored under selectedKey is itself looked up as a key in
     * pathMap, and a missing entry gives "".
     */
    public String selectedValue = "";

    /**
     * Passed with saveRequested to the exit dialog helper.
     */
    public boolean startSelected;

    /**
     * Set only by the save button click, not by the dialog's cancel path, so showExitDialog can
     * tell whether a save was asked for.
     */
    public boolean saveRequested;

    /**
     * Lets the first showLoading load the animation assets once; later calls only replay.
     */
    public boolean firstLoad = true;

    public Map<String, String> pathMap;

    /**
     * Stamped when loading is hidden and read by showLoadingDelayed. Before any hide it is 0, so
     * the computed delay is hugely negative and the result is shown without waiting.
     */
    public long lastShownTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = context instanceof PreviewHost ? (PreviewHost) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.cq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
        AnalyticsTracker2.logPageView("fun_preview_page", null, null, null, 0, AdConfigProvider.StringRes.getString("baby_prediction"));
    }

    @Override
    public boolean shouldInterceptBack() {
        // Always declines to intercept back; back is handled through handleBack instead.
        return false;
    }

    /**
     * The flag is ignored; the return value is whatever the exit dialog helper reports.
     */
    public final boolean handleBack(boolean z) {
        AnalyticsTracker2.logAction("fun_preview_page", null, "back", null, null, AdConfigProvider.StringRes.getString("baby_prediction"), "");
        return showExitDialog();
    }

    public final void bindViews(View view) {
        titleLabel = (TextView) view.findViewById(R.id.a0a);
        secondaryLabel = (TextView) view.findViewById(R.id.a09);
        leftIcon = (ImageView) view.findViewById(R.id.a0_);
        typeIcon = (ImageView) view.findViewById(R.id.a08);
        rightIcon = (ImageView) view.findViewById(R.id.zk);
        topImageView = (ImageView) view.findViewById(R.id.y0);
        bottomImageView = (ImageView) view.findViewById(R.id.zn);
        loadingView = view.findViewById(R.id.q6);
        progressView = (LottieView) view.findViewById(R.id.a6m);
        contentLayout = (ExtConstraintLayout) view.findViewById(R.id.i6);
        shareButton = (ImageView) view.findViewById(R.id.a1_);
        saveButton = view.findViewById(R.id.a3z);

        // This id comes from another package's R class, so the view may be missing and is
        // null-checked.
        ImageView backImageView = view.findViewById(org.lorvaria.mediation.ssp.R.id.iv_back);
        if (backImageView != null) {
            backImageView.setOnClickListener(v -> onBackClick(PreviewFragment.this, v));
        }

        leftOption = view.findViewById(R.id.qc);
        if (leftOption != null) {
            leftOption.setOnClickListener(v -> onLeftOptionClick(PreviewFragment.this, v));
        }

        optionBView = view.findViewById(R.id.qb);
        if (optionBView != null) {
            optionBView.setOnClickListener(v -> onRightOptionClick(PreviewFragment.this, v));
        }

        // Clicks on the ayb view start the save; the saveButton field (a3z) is only hidden in
        // single-entry cases. The ayb view is not null-checked, so the layout must contain it.
        view.findViewById(R.id.ayb).setOnClickListener(v -> onSaveClick(PreviewFragment.this, v));

        if (loadingView != null) {
            loadingView.setOnClickListener(PreviewFragment::consumeClick);
        }

        if (topImageView != null) {
            ImageView imageView = topImageView;
            // Read at bind time, so a pathMap set later does not reload these images.
            Map<String, String> map = getPathMap();
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(imageView).load(map == null ? null : map.get("tPath")).apply(requestOptions).into(imageView);
        }

        if (bottomImageView != null) {
            ImageView imageView2 = bottomImageView;
            Map<String, String> map = getPathMap();
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(imageView2).load(map == null ? null : map.get("bPath")).apply(requestOptions).into(imageView2);
        }

        // Starts with the left option selected, which picks "-1" when both keys exist.
        updateSelection(true);
    }

    public static final void onLeftOptionClick(PreviewFragment fragment, View view) {
        fragment.updateSelection(true);
    }

    public static final void onRightOptionClick(PreviewFragment fragment, View view) {
        fragment.updateSelection(false);
    }

    public static final void onSaveClick(PreviewFragment fragment, View view) {
        // Marks the save before the overlay and capture, so a later back press shows the dialog in
        // its saved state.
        fragment.saveRequested = true;
        fragment.showLoading();
        fragment.trackAndCapture();
    }

    public static final void onBackClick(PreviewFragment fragment, View view) {
        if (fragment.host != null) {
            fragment.host.onBackPressed();
        }
    }

    public static final void onCancelClick(PreviewFragment fragment, View view) {
        // Reruns the save flow without marking saveRequested; it is the view callback given to the
        // exit dialog.
        fragment.showLoading();
        fragment.trackAndCapture();
    }

    // With both "-1" and "1" present the user can switch between them; with only one, that one is used and the switch is hidden.
    public final void updateSelection(boolean z) {
        Set<String> keys;
        Set<String> keys2;
        // Boolean.TRUE.equals turns a null map into false, so a null pathMap matches no branch.
        // For {"-1":"a.png","1":"b.png","a.png":"x"} with z true, selectedKey is "-1",
        // selectedValue is "x" and rightIcon loads "a.png".
        if (Boolean.TRUE.equals((pathMap == null || (keys = pathMap.keySet()) == null) ? null : keys.contains("-1")) && Boolean.TRUE.equals((pathMap == null || (keys2 = pathMap.keySet()) == null) ? null : keys2.contains("1"))) {
            this.selectedKey = z ? "-1" : "1";
            Map<String, String> map = this.pathMap;
            String str = map == null ? null : map.get(this.selectedKey);
            Map<String, String> map2 = this.pathMap;
            String str2 = "";
            if (map2 != null) {
                String str3 = map2.get(str);
                if (str3 != null) {
                    str2 = str3;
                }
            }
            this.selectedValue = str2;
            TextView textView = this.titleLabel;
            if (textView != null) {
                textView.setSelected(z);
            }
            ImageView imageView = this.leftIcon;
            if (imageView != null) {
                imageView.setSelected(z);
            }
            View view = this.leftOption;
            if (view != null) {
                view.setSelected(z);
            }
            TextView textView2 = this.secondaryLabel;
            if (textView2 != null) {
                textView2.setSelected(!z);
            }
            ImageView imageView2 = this.typeIcon;
            if (imageView2 != null) {
                imageView2.setSelected(!z);
            }
            View view2 = this.optionBView;
            if (view2 != null) {
                view2.setSelected(!z);
            }
            if (this.rightIcon == null) {
                return;
            }
            // This branch does not return here, but the later checks need one key absent, so they
            // cannot match.
            Glide.with(this.rightIcon).load(str).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(this.rightIcon);
        }
        // Only "-1" present: Boolean.FALSE.equals requires a non-null map lacking "1". z is
        // ignored and the save button is hidden.
        if (Boolean.TRUE.equals((pathMap == null || (keys2 = pathMap.keySet()) == null) ? null : keys2.contains("-1")) && Boolean.FALSE.equals((pathMap == null || (keys = pathMap.keySet()) == null) ? null : keys.contains("1"))) {
            this.selectedKey = "-1";
            Map<String, String> map3 = this.pathMap;
            String str4 = map3 == null ? null : map3.get(this.selectedKey);
            Map<String, String> map4 = this.pathMap;
            String str5 = "";
            if (map4 != null) {
                String str6 = map4.get(str4);
                if (str6 != null) {
                    str5 = str6;
                }
            }
            this.selectedValue = str5;
            View view3 = this.saveButton;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            if (this.rightIcon == null) {
                return;
            }
            Glide.with(this.rightIcon).load(str4).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(this.rightIcon);
        }
        // Mirror of the case above for a map holding only "1".
        if (Boolean.TRUE.equals((pathMap == null || (keys2 = pathMap.keySet()) == null) ? null : keys2.contains("1")) && Boolean.FALSE.equals((pathMap == null || (keys = pathMap.keySet()) == null) ? null : keys.contains("-1"))) {
            this.selectedKey = "1";
            Map<String, String> map5 = this.pathMap;
            String str7 = map5 == null ? null : map5.get(this.selectedKey);
            Map<String, String> map6 = this.pathMap;
            String str8 = "";
            if (map6 != null) {
                String str9 = map6.get(str7);
                if (str9 != null) {
                    str8 = str9;
                }
            }
            this.selectedValue = str8;
            View view4 = this.saveButton;
            if (view4 != null) {
                view4.setVisibility(8);
            }
            if (this.rightIcon != null) {
                Glide.with(this.rightIcon).load(str7).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(this.rightIcon);
            }
        }
    }

    public final boolean showExitDialog() {
        WatermarkHelper watermarkHelper = WatermarkHelper.INSTANCE;
        PreviewHost previewHost = this.host;
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The no-argument callback finishes the host after a layout pass; the view callback reruns
        // the save as onCancelClick.
        return watermarkHelper.showInterstitial(previewHost, childFragmentManager, this.startSelected, this.saveRequested,
                () -> finishAfterLayout(this),
                v -> onCancelClick(this, v));
    }

    public final void showLoading() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // The first call sets the asset folder and animation; every later call only replays the
        // loaded animation.
        if (this.firstLoad) {
            LottieView lottieView = this.progressView;
            if (lottieView != null) {
                lottieView.setImageAssetsFolder("anim");
                lottieView.setAnimation(R.raw.r);
            }
            this.firstLoad = false;
            return;
        }
        LottieView view2 = this.progressView;
        if (view2 != null) {
            view2.replayLoadingAnimation();
        }
    }

    public final void trackAndCapture() {
        // Logs the current key and value before capture, so the event reflects the selection at
        // save time.
        Analytics.track("fun_preview_page", null, "save", null, null, null, null, null, this.selectedKey, this.selectedValue, AdConfigProvider.StringRes.getString("baby_prediction"), null, null, null, null, null, null);
        captureLayout();
    }

    public final void captureLayout() {
        // Takes one bitmap now, then posts the work on shareButton's queue. If shareButton is null
        // the flow stops here.
        Bitmap bitmap = this.contentLayout == null ? null : this.contentLayout.getBitmap();
        ImageView shareButton = this.shareButton;
        if (shareButton == null) {
            return;
        }
        shareButton.post(() -> processCapturedBitmap(this, bitmap));
    }

    // Builds the watermarked images off the main thread and delivers the result on the UI thread.
    public static final void processCapturedBitmap(PreviewFragment fragment, Bitmap bitmap) {
        ExtConstraintLayout layout = fragment.contentLayout;
        // Taken a frame after the first one; buildWatermarkedImages needs both bitmaps to be
        // non-null.
        Bitmap bitmap1 = layout == null ? null : layout.getBitmap();
        Task.callInBackground(() -> buildWatermarkedImages(bitmap, bitmap1, fragment))
                .continueWith(task -> onSaveFinished(fragment, task), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns Unit for the Bolts continuation and touches no view once the host is gone,
     * finishing, or the fragment is detached. If the background task failed its result is null,
     * which showSaveResult counts as a failure.
     */
    public static final Unit onSaveFinished(PreviewFragment fragment, Task task) {
        Activity activity = fragment.host;
        if (activity == null) {
            return Unit.INSTANCE;
        }
        if (!activity.isDestroyed() && !activity.isFinishing() && fragment.isAdded()) {
            fragment.showLoadingDelayed(activity, (List) task.getResult());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void showLoadingDelayed(Context context, List<String> list) {
        if (this.loadingView != null) {
            // Delay is the minimum loading time minus the time since loading was last hidden. With
            // a 2-second minimum and 500 ms elapsed it waits 1500 ms; with more than 2 seconds
            // elapsed it waits nothing.
            this.loadingView.postDelayed(() -> showSaveResult(this, list, context), (FunctionPlayConfig.getSaveLoadingMinTime() * 1000) - (System.currentTimeMillis() - this.lastShownTime));
        }
    }

    public final void hideLoading() {
        // Stamped here so the next save's delay is measured from this hide.
        this.lastShownTime = System.currentTimeMillis();
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        LottieView lottieView = this.progressView;
        if (lottieView != null) {
            lottieView.stopLoadingAnimation();
        }
    }

    public static final List buildWatermarkedImages(Bitmap bitmap, Bitmap bitmap2, PreviewFragment previewFragment) {
        // Each null case returns an empty list, which showSaveResult reports as
        // "original_image_fail".
        if (bitmap == null) {
            return new ArrayList();
        }
        if (bitmap2 == null) {
            return new ArrayList();
        }
        PreviewHost previewHost = previewFragment.host;
        if (previewHost == null) {
            return new ArrayList();
        }
        return WatermarkHelper.INSTANCE.addWatermarks(previewHost, bitmap, bitmap2);
    }

    public static final void showSaveResult(PreviewFragment fragment, List list, Context context) {
        fragment.hideLoading();
        // Success needs exactly two paths and a live host; index 1 and index 0 go to the share
        // call in that order.
        if (list != null && list.size() == 2 && fragment.host != null) {
            AnalyticsTracker2.logResult("fun_preview_page", "save_success", "save", null, 0, AdConfigProvider.StringRes.getString("baby_prediction"), "");
            SavedPageData obj = new SavedPageData();
            obj.title = AdConfigProvider.StringRes.getString("baby_prediction");
            obj.type = "fun";
            obj.value = fragment.selectedValue;
            obj.source = "baby_prediction";
            obj.count = 1;
            ShareHelper.share(context, (String) list.get(1), (String) list.get(0), obj, null, 1, 1, 0);
            return;
        }
        // A null list or fewer than two entries gives "original_image_fail". More than two
        // entries, or two entries with a null host, give "watermark_fail".
        String obj2 = (list == null || list.size() <= 1) ? "original_image_fail" : "watermark_fail";
        AnalyticsTracker2.logResult("fun_preview_page", "save_fail", "save", null, 0, AdConfigProvider.StringRes.getString("baby_prediction"), obj2);
    }

    /**
     * Finishing is posted on contentLayout's queue to run after pending UI work; if contentLayout
     * is null the host is not finished.
     */
    public static final void finishAfterLayout(PreviewFragment fragment) {
        ViewGroup group = fragment.contentLayout;
        if (group != null) {
            group.post(() -> finishHost(fragment));
        }
    }

    public static final void finishHost(PreviewFragment fragment) {
        BaseActivity baseActivity = fragment.host;
        if (baseActivity != null) {
            baseActivity.finish();
        }
    }

    /**
     * Replaces the map without rebinding, so only later updateSelection calls see it; the top and
     * bottom images keep the paths read in bindViews.
     */
    public final void setPathMap(Map<String, String> map) {
        pathMap = map;
    }

    public final Map<String, String> getPathMap() {
        return pathMap;
    }

    // Swallows taps so they do not reach the views under the loading overlay.
    public static final void consumeClick(View view) {}

    // The value is not stored.
    public final void setUnusedValue(String value) {
    }

}
