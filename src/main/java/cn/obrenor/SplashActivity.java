/*
 * Shows a splash screen by placing a SplashFragment in the layout and waiting for that fragment's
 * SplashViewModel to signal navigation, then either opening MainActivity or simply finishing. The
 * startedByEnterForeground flag decides which of the two happens. It comes from the intent extras
 * built by Companion.startSplash, and it survives recreation through the saved-state registry.
 * onCreate and onNewIntent both check the shortcut intent, then (re)install the fragment. onStart
 * attaches the navigation observer once the fragment exists.
 */
package cn.obrenor;

import kotlin.TuplesKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.gyf.immersionbar.NotchUtils;
import com.oneandroid.cuthorcts.R;

import obrenor.AdLoader2;
import obrenor.AgreementSpanHelper;
import obrenor.BaseActivity;
import obrenor.SplashFragment;
import obrenor.SplashViewModel;
import obrenor.StateHolder;
import obrenor.StatusBarHelper;
import com.gyf.immersionbar.BarHide;

/**
 * 开屏 Activity：展示 SplashFragment，结束后跳转主界面或直接关闭。
 */
public final class SplashActivity extends BaseActivity {

    /**
     * When true, the splash only finishes when done and uncovers whatever was underneath; when
     * false, it hands off to MainActivity.
     */
    public boolean startedByEnterForeground;

    @Override
    public int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void initImmersiveBar() {
        // Both bars use the same colour, and the bars are hidden so the splash fills the screen.
        StatusBarHelper helper = StatusBarHelper.getInstance(this);
        helper.setStatusBarColor(R.color.r7);
        helper.setDarkFont(false);
        helper.addFlags(BarHide.FLAG_HIDE_BAR);
        helper.setNavigationBarColor(R.color.r7);
        helper.setNavigationBarLight(false);
        helper.apply();
    }

    @Override
    public void onBackPressed() {
        // 开屏期间屏蔽返回键
    }

    /**
     * Records in the shared StateHolder whether the fragment container sits on a notched screen.
     */
    private void reportNotch() {
        final FragmentContainerView fragmentContainerView = findViewById(com.filter.camera.lite.R.id.fragment_container);
        StateHolder.notchState.setHasNotch(NotchUtils.hasNotchScreen(fragmentContainerView));
    }

    public SplashFragment splashFragment;
    public final int requestCode = 107;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on every creation, including recreation, so the splash counts as not yet finished.
        isSplashDone = false;

        // A restored bundle takes priority over the intent, so a recreated activity keeps the mode
        // it started with.
        Bundle bundle = getSavedStateRegistry().consumeRestoredStateForKey("cn.obrenor.SplashActivity.key");
        startedByEnterForeground = bundle == null ? INSTANCE.readStartedFlag(getIntent()) : bundle.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);

        // The provider is re-registered under the same key on each creation, so the flag is
        // written back whenever state is saved.
        getSavedStateRegistry().registerSavedStateProvider("cn.obrenor.SplashActivity.key", () -> {
            Bundle result = new Bundle();
            result.putBoolean("STARTED_BY_ENTER_FOREGROUND", startedByEnterForeground);
            return result;
        });

        if (handleShortcutIntent()) return;
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
        }
        SplashFragment currentFragment = splashFragment;
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.qv, currentFragment, "SplashFragment_")
                    .commit();
        }
        // A missing preference defaults to true, so the first launch shows no launch ad; it is
        // stored as false here, so every later launch runs the ad loader.
        boolean firstIn = CommonSharedPrefs.getBoolean("new_user", this, "first_in", true);
        CommonSharedPrefs.saveBoolean("new_user", this, "first_in", false);
        if (!firstIn){
            // requestCode 107 is passed through to the ad loader together with this activity.
            AdLoader2.onFirstLaunch(this, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets handleShortcutIntent read the new extras rather than
        // the launch ones.
        setIntent(intent);
        if (handleShortcutIntent()) return;
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
        }
        SplashFragment currentFragment = splashFragment;
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.qv, currentFragment, "SplashFragment_")
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final SplashFragment fragment = splashFragment;
        if (fragment == null || fragment.isDetached()) return;

        // 观察 SplashFragment 的 ViewModel，开屏结束后跳转主界面或关闭
        SplashViewModel splashViewModel = new ViewModelProvider(fragment).get(SplashViewModel.class);

        // onStart runs on every return to the foreground, so this check keeps repeat visits from
        // stacking duplicate observers on the same LiveData.
        if (!splashViewModel.getNavigateLiveData().hasObservers()) {
            // The emitted value is ignored; any emission ends the splash.
            splashViewModel.getNavigateLiveData().observe(this, aBoolean -> {
                if (startedByEnterForeground) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * The notch report runs only when the intent carries a non-empty shortcutTag and the agreement
     * is not due to be shown. It is posted to the container's queue rather than run inline.
     */
    public final boolean handleShortcutIntent() {
        Intent intent = getIntent();
        String shortcutTag = intent == null ? null : intent.getStringExtra("shortcutTag");
        boolean isNotNeedJump = TextUtils.isEmpty(shortcutTag);
        if (isNotNeedJump) return false;
        boolean isAgreement = AgreementSpanHelper.shouldShowAgreement(this);
        if (isAgreement) return false;
        FragmentContainerView fragmentContainerView = findViewById(com.filter.camera.lite.R.id.fragment_container);
        fragmentContainerView.post(this::reportNotch);
        return false;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Marks the launch as coming from the foreground, so the splash finishes without starting
         * MainActivity.
         */
        public final void startSplash(Context context) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtras(BundleKt.bundleOf(TuplesKt.to("STARTED_BY_ENTER_FOREGROUND", Boolean.TRUE)));

            // The extra flag is added only for a non-Activity context such as an application
            // context.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

        /**
         * A null intent, missing extras or an absent key all yield false.
         */
        public final boolean readStartedFlag(Intent intent) {
            Bundle newExtras = intent == null ? null : intent.getExtras();
            Boolean istrue = null;
            if (newExtras != null) {
                istrue = newExtras.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);
            }
            return Boolean.TRUE.equals(istrue);
        }
    }

    public static final SplashActivity.Companion INSTANCE = new SplashActivity.Companion();

}
