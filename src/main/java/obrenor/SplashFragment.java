/*
 * Splash fragment. Once its view exists, it gets its SplashViewModel and hands itself and the
 * progress bar to the main service. It then checks whether the agreement must be shown. If not,
 * the agreement panel is hidden and navigate(true) is posted after SPLASH_MILLIS. If so, the panel
 * is shown and the splash waits for an answer: agreeing saves the state, runs
 * AgreedPrivacyInitializer, notifies the main service and navigates, while disagreeing finishes
 * the activity.
 */
package obrenor;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.filter.camera.lite.MainService;
import com.oneandroid.cuthorcts.R;
import com.photo.edit.free.widget.ZzHorizontalProgressBar;

/**
 * The splash: on the first launch it shows the privacy agreement, and on agreeing stores it and
 * runs the first-consent init; then it ends the splash through its SplashViewModel.
 */
public class SplashFragment extends Fragment implements SplashHost {

    /** How long the splash shows when there is no agreement to answer (the launch ad shows over it). */
    public static final long SPLASH_MILLIS = 2000;

    private SplashViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment. It is assigned before the delayed post and the click listeners
        // are set up, since both call navigate on it.
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        ZzHorizontalProgressBar progressBar = view.findViewById(R.id.splash_progress);
        MainService.COMPANION.getOrThrow().onSplashViewCreated(this, null, null, progressBar);
        View agreement = view.findViewById(R.id.splash_agreement);
        if (!AgreementSpanHelper.shouldShowAgreement(requireContext())) {
            agreement.setVisibility(View.GONE);
            // The runnable is posted on the fragment's view. The early return keeps the agree and
            // disagree buttons without listeners on this path.
            view.postDelayed(() -> viewModel.navigate(true), SPLASH_MILLIS);
            return;
        }
        agreement.setVisibility(View.VISIBLE);
        AgreementSpanHelper.setAgreementText(requireContext(), (TextView) view.findViewById(R.id.splash_agreement_text), 1);
        view.findViewById(R.id.splash_agree).setOnClickListener(v -> agree());
        view.findViewById(R.id.splash_disagree).setOnClickListener(v -> requireActivity().finish());
    }

    /**
     * Saving comes first, then the first-consent init and the main service hook; navigate, which
     * ends the splash, runs last.
     */
    private void agree() {
        AgreementSpanHelper.saveAgreementState(requireContext());
        new AgreedPrivacyInitializer().onPrivacyAgreed((Application) requireContext().getApplicationContext());
        // requireView throws if the view is gone; the click comes from a button in that view.
        MainService.COMPANION.getOrThrow().onPrivacyAgreementAgreed(this, null, null, requireView().findViewById(R.id.splash_progress));
        viewModel.navigate(true);
    }
}
