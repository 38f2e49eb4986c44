/*
 * Concrete MainService that builds a MainFragment carrying the given arguments. Both of its splash
 * callbacks delegate to MainServiceForwarder's empty bodies, so they currently have no effect.
 */
package com.filter.camera.lite;

import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.photo.edit.free.widget.ZzHorizontalProgressBar;

import obrenor.AppFragment;
import obrenor.MainFragment;
import obrenor.SplashHost;

public final class MainServiceImpl implements MainService {
    @Override
    public AppFragment createMainFragment(Bundle args) {
        MainFragment fragment = new MainFragment();
        // The arguments are attached before the fragment is returned, so the caller receives it
        // ready to use.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPrivacyAgreementAgreed(SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar) {
        // Delegates to an empty forwarder body, so this call changes nothing.
        MainServiceForwarder.forwardPrivacyAgreementAgreed(this, context, lottieAnimationView, tvInstall, progressBar);
    }

    @Override
    public void onSplashViewCreated(SplashHost context, LottieAnimationView lottieAnimationView, TextView tvInstall, ZzHorizontalProgressBar progressBar) {
        MainServiceForwarder.forwardSplashViewCreated(this, context, lottieAnimationView, tvInstall, progressBar);
    }
}
