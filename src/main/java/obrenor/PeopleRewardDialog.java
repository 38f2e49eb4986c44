/*
 * A reward-ad dialog that logs a show event when its view is created, wires its watch-ad and close
 * buttons, and plays a Lottie animation or, below API 26, shows a static background instead. A
 * throttled watch tap shows a progress indicator, reuses or creates the AdManager kept in loader,
 * registers a callback and asks it to show an ad. Success or error hides the indicator, dismisses
 * the dialog and runs onFinishCallback, and error also shows a toast. Every result is logged under
 * "multiple_people" and labelled "interface" or "saved_page" from interfaceMode, which callers set
 * before showing. When the view is torn down, the manager is released under sourceTag and any
 * running animation is cancelled.
 */
package obrenor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.filter.camera.lite.R.id;
import com.oneandroid.cuthorcts.R;

import java.util.Objects;

public final class PeopleRewardDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * The same tag is used for show tracking, for the ad manager's show call and for its release,
     * which ties all three to this dialog.
     */
    public final String sourceTag = "PEOPLE_TAKE_PHOTO_Reward";
    /**
     * While this is false, onDestroyView also reports a close result, in addition to any back or
     * reward_try result already logged.
     */
    public boolean dismissedByUser;
    /**
     * Selects the label for every analytics event of this dialog, so it must be set before the
     * view is created for the show event to carry the right label.
     */
    public boolean interfaceMode;
    /**
     * Runs once when the ad flow ends, whether by success or by error. It may be null.
     */
    public Function0<Unit> onFinishCallback;
    /**
     * Stays null until the first watch tap creates it. Later taps reuse it, and onDestroyView
     * releases it.
     */
    public AdManager loader = null;

    public PeopleRewardDialog() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.et;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!dismissedByUser) {
            reportResult("close");
        }
        // When watch was never tapped, the manager is still null and there is nothing to release.
        AdManager adManager = this.loader;
        if (adManager != null) {
            adManager.release(sourceTag);
        }
        View view = getView();
        LottieAnimationView lottieAnimationView = null;
        // The widget is looked up again here. A missing view or widget yields null and skips the
        // cancel, and comparing with Objects.equals avoids unboxing a null Boolean.
        LottieView currentLottieView = (LottieView) (view == null ? null : view.findViewById(id.lottie_view));
        if (Objects.equals(currentLottieView == null ? null : Boolean.valueOf(currentLottieView.isAnimating()), Boolean.TRUE)) {
            View view2 = getView();
            LottieAnimationView lottieAnimationView2 = lottieAnimationView;
            if (view2 != null) {
                lottieAnimationView2 = view2.findViewById(id.lottie_view);
            }
            LottieView lottieView = (LottieView) lottieAnimationView2;
            if (lottieView != null) {
                lottieView.cancelAnimation();
            }
        }
    }

    public static final void onRewardWatchClick(PeopleRewardDialog peopleRewardDialog, View view) {
        // Taps that the throttle rejects do nothing, so rapid repeated taps start one load and log
        // one reward_try.
        if (ClickThrottle.isAllowed()) {
            peopleRewardDialog.loadRewardAd();
            peopleRewardDialog.reportResult("reward_try");
        }
    }

    public static final void onCloseClick(PeopleRewardDialog peopleRewardDialog, View view) {
        // The dialog is dismissed before the result is logged, and the back result is logged even
        // if the dismissal completes later.
        peopleRewardDialog.dismissAllowingStateLoss();
        peopleRewardDialog.reportResult("back");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MessageUtils.trackShow(this.sourceTag);
        View view2 = getView();
        LottieAnimationView lottieAnimationView = null;
        TextView textView = view2 == null ? null : (TextView) view2.findViewById(id.tvReWardWatchAD);
        // Unlike the lookups further down, these two assume the view and both widgets exist; a
        // missing one throws on setOnClickListener.
        textView.setOnClickListener(v -> onRewardWatchClick(this, v));
        View view3 = getView();
        ImageView imageView = view3 == null ? null : (ImageView) view3.findViewById(id.ivClose);
        imageView.setOnClickListener(v -> onCloseClick(this, v));
        // Older Android versions show a static background instead of the animation.
        if (Build.VERSION.SDK_INT < 26) {
            View view4 = getView();
            ImageView imageView2 = view4 == null ? null : (ImageView) view4.findViewById(id.fixBkg);
            if (imageView2 != null) {
                // Value 0 is VISIBLE and 4 is INVISIBLE, so the static image takes over while the
                // animation view keeps its layout space.
                imageView2.setVisibility(0);
            }
            View view5 = getView();
            LottieAnimationView lottieAnimationView2 = lottieAnimationView;
            if (view5 != null) {
                lottieAnimationView2 = view5.findViewById(id.lottie_view);
            }
            LottieView lottieView = (LottieView) lottieAnimationView2;
            if (lottieView != null) {
                lottieView.setVisibility(4);
            }
        } else {
            View view6 = getView();
            LottieAnimationView lottieAnimationView3 = lottieAnimationView;
            if (view6 != null) {
                lottieAnimationView3 = view6.findViewById(id.lottie_view);
            }
            LottieView lottieView2 = (LottieView) lottieAnimationView3;
            if (lottieView2 != null) {
                lottieView2.setImageAssetsFolder("people");
                lottieView2.setAnimation(R.raw.k);
                lottieView2.setInterruptWaitTime(1500);
                if (!lottieView2.isAnimating()) {
                    lottieView2.playAnimation();
                }
            }
        }
        setCloseListener(new BaseDialogFragment.CloseListener() {
            @Override
            public void onClose() {
                // onClose passes this listener to the CloseListener.Companion.onBack helper, while
                // onBack itself reports a back result.
                BaseDialogFragment.CloseListener.Companion.onBack(this);
            }

            @Override
            public void onBack() {
                PeopleRewardDialog.this.reportResult("back");
            }
        });
        // Logs the show event once per view creation, using the same interfaceMode label as
        // reportResult.
        Analytics.logEvent("multiple_people", this.interfaceMode ? "interface" : "saved_page", null, null, null, null, null, null, null, null, null);
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            // Committing with state loss lets this run after the activity has saved its state. Any
            // exception from the transaction is swallowed, so the dialog may simply not appear.
            fragmentManager.beginTransaction().add(this, str).commitAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    // Dismissal is blocked while the ad progress indicator is showing.
    @Override
    public boolean canDismiss() {
        // This throws if the view or the progress bar is missing, rather than allowing the
        // dismissal.
        View view = getView();
        return !((ProgressAnimView) (view == null ? null : view.findViewById(id.circle_progress_bar))).isShowing();
    }

    public final void reportResult(String resultCode) {
        Analytics.logEventDetail("multiple_people", this.interfaceMode ? "interface" : "saved_page", null, null, null, null, null, null, null, null, null, null, null, resultCode, null, null, null);
    }

    public final void loadRewardAd() {
        FragmentActivity activity = getActivity();
        // Without an activity the dialog is detached, so no ad is loaded and the indicator is not
        // shown.
        if (activity == null) {
            return;
        }
        View view = getView();
        ((ProgressAnimView) (view == null ? null : view.findViewById(id.circle_progress_bar))).show();
        // Reusing the existing manager means repeated taps do not create new ones. The field is
        // reassigned even when it is unchanged.
        AdManager adManager = this.loader;
        if (adManager == null) {
            adManager = new AdManager();
        }
        this.loader = adManager;
        // The callback is registered before show is called, and the indicator stays visible until
        // onStart, onError or onSuccess hides it. Each of these looks up the view again and throws
        // if it is gone.
        adManager.load(activity, new AdManager.LoadCallback() {

            @Override
            public void onStart() {
                View view2 = PeopleRewardDialog.this.getView();
                ((ProgressAnimView) (view2 == null ? null : view2.findViewById(id.circle_progress_bar))).hide();
            }

            @Override
            public void onError(AdError3 adError3) {
                View view2 = PeopleRewardDialog.this.getView();
                ((ProgressAnimView) (view2 == null ? null : view2.findViewById(id.circle_progress_bar))).hide();
                // Error and success both dismiss the dialog and run onFinishCallback, so the
                // caller continues the same way in either case. Only error shows the toast, using
                // the activity captured when watch was tapped.
                PeopleRewardDialog.this.dismissAllowingStateLoss();
                Function0<Unit> action = PeopleRewardDialog.this.onFinishCallback;
                if (action != null) {
                    action.invoke();
                }
                ToastUtils.show(activity, R.string.a1c);
            }

            @Override
            public void onSuccess() {
                View view2 = PeopleRewardDialog.this.getView();
                ((ProgressAnimView) (view2 == null ? null : view2.findViewById(id.circle_progress_bar))).hide();
                PeopleRewardDialog.this.dismissAllowingStateLoss();
                Function0<Unit> action = PeopleRewardDialog.this.onFinishCallback;
                if (action != null) {
                    action.invoke();
                }
            }
        });
        // show is called right after load, passing the event name and this dialog's tag.
        adManager.show("multiple_people", sourceTag);
    }

    public final void setOnFinishCallback(Function0<Unit> block) {
        this.onFinishCallback = block;
    }

    public final void setInterfaceMode(boolean z) {
        this.interfaceMode = z;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker secondaryParams) {
            this();
        }

        /**
         * Returns a dialog with default fields, so callers call setInterfaceMode and
         * setOnFinishCallback before show.
         */
        public final PeopleRewardDialog newInstance() {
            return new PeopleRewardDialog();
        }
    }
}
