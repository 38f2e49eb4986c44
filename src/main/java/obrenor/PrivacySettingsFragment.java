/*
 * Shows a privacy settings screen: it inflates a layout, moves the title bar down by the status
 * bar height, and wires each preference row to a static helper. Each helper is called with the
 * clicked view and takes its context from it. The About and authorization helpers start activities
 * through the fragment. The policy, terms, personal-information and third-party helpers open fixed
 * web pages. The close button finishes the host activity. Each row is looked up by id and is
 * skipped when absent, so a layout without a row simply lacks that action.
 */
package obrenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.obrenor.view.BBPSettingPreference;

import com.oneandroid.cuthorcts.R;

public final class PrivacySettingsFragment extends Fragment {
    /**
     * Shared factory instance; callers use Companion.newInstance() to create the fragment.
     */
    public static final Companion Companion = new Companion();

    /**
     * Helpers are static and take the fragment explicitly; a tap is dropped whenever
     * ClickThrottle.isAllowed() returns false, and a null context is a silent no-op.
     */
    public static final void openAbout(PrivacySettingsFragment fragment, View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AboutActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Needs the fragment because startActivity is called on it rather than on the view's context.
     */
    public static final void openAuthorizationSettings(PrivacySettingsFragment fragment, final View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        final Context context = view.getContext();
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, AuthorizationSettingsActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * The web-page helpers need no fragment; each passes null as the middle argument and a fixed
     * page address.
     */
    public static final void openPersonalInformation(View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        AgreementSpanHelper.openWebPage(context, null, "https://policy.example/policy/app/Personal-information-description-list.html");
    }

    public static final void openPrivacyPolicy(View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        AgreementSpanHelper.openWebPage(context, null, "https://policy.example/policy/app/privacy.html");
    }

    public static final void openTermsOfService(View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        AgreementSpanHelper.openWebPage(context, null, "https://policy.example/policy/app/user_privacy.html");
    }

    public static final void openThirdPartyInformation(View view) {
        if (!ClickThrottle.isAllowed()) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        AgreementSpanHelper.openWebPage(context, null, "https://policy.example/policy/app/Third-party-information-sharing-list.html");
    }

    @Override
    public void onCreate( Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView( LayoutInflater layoutInflater,  ViewGroup viewGroup,  Bundle bundle) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.gr, viewGroup, false);

        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Inside onViewCreated, getView() returns the view from onCreateView, so the null branches
        // only guard against a missing view.
        View view1 = getView();
        RelativeLayout titleBar;
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (view1 == null) {
            titleBar = null;
        } else {
            titleBar = (RelativeLayout) view1.findViewById(com.filter.camera.lite.R.id.rl_title_bar);
        }
        ViewGroup.LayoutParams layoutParams = (titleBar == null) ? null : titleBar.getLayoutParams();
        // Only MarginLayoutParams can hold a top margin; any other layout params leave the title
        // bar unchanged.
        ViewGroup.MarginLayoutParams titleBarParams = (layoutParams instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (titleBarParams != null) {
            view1 = getView();
            if (view1 == null) {
                titleBar = null;
            } else {
                titleBar = (RelativeLayout) view1.findViewById(com.filter.camera.lite.R.id.rl_title_bar);
            }
            layoutParams = (titleBar == null) ? null : titleBar.getLayoutParams();
            marginLayoutParams = (layoutParams instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            // The status bar height is added to the existing margin, for example 16 plus 72 gives
            // 88. Because the layout is freshly inflated for each view, the height is added once
            // per view.
            titleBarParams.topMargin = (marginLayoutParams == null) ? null : Integer.valueOf(marginLayoutParams.topMargin + StatusBarUtils.getStatusBarHeight(getActivity()));
        }

        RelativeLayout preference_privacy_policy;
        RelativeLayout preference_terms_of_service;
        RelativeLayout preference_about;
        RelativeLayout preference_authorization_setting;
        RelativeLayout preference_third_party_information;
        RelativeLayout preference_personal_information;
        ImageView iv_close;
        // Each row below follows the same steps: look it up by id, and attach a listener only if
        // it was found.
        View view2 = getView();
        if (view2 == null) {
            preference_privacy_policy = null;
        } else {
            preference_privacy_policy = (BBPSettingPreference)view2.findViewById(com.filter.camera.lite.R.id.preference_privacy_policy);
        }
        if (preference_privacy_policy != null) {
            // Listeners pass the clicked view, whose context the helper uses; the throttle check
            // happens inside the helper.
            preference_privacy_policy.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openPrivacyPolicy(view);
                }
            });
        }

        final View view3 = getView();
        if (view3 == null) {
            preference_terms_of_service = null;
        } else {
            preference_terms_of_service = (BBPSettingPreference)view3.findViewById(com.filter.camera.lite.R.id.preference_terms_of_service);
        }
        if (preference_terms_of_service != null) {
            preference_terms_of_service.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openTermsOfService(view);
                }
            });
        }
        View view4 = getView();
        if (view4 == null) {
            preference_about = null;
        } else {
            preference_about = (BBPSettingPreference)view4.findViewById(com.filter.camera.lite.R.id.preference_about);
        }
        if (preference_about != null) {
            preference_about.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Passes this fragment explicitly because openAbout is static.
                    openAbout(PrivacySettingsFragment.this, view);
                }
            });
        }

        View view5 = getView();
        if (view5  == null) {
            preference_authorization_setting = null;
        } else {
            preference_authorization_setting = (BBPSettingPreference) view5.findViewById(com.filter.camera.lite.R.id.preference_authorization_setting);
        }
        if (preference_authorization_setting != null) {
            preference_authorization_setting.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openAuthorizationSettings(PrivacySettingsFragment.this, view);
                }
            });
        }

        View view6 = getView();
        if (view6 == null) {
            preference_third_party_information = null;
        } else {
            preference_third_party_information = (BBPSettingPreference) view6.findViewById(com.filter.camera.lite.R.id.preference_third_party_information);
        }
        if (preference_third_party_information != null) {
            preference_third_party_information.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openThirdPartyInformation(view);
                }
            });
        }
        View view7 = getView();
        if (view7 == null) {
            preference_personal_information = null;
        } else {
            preference_personal_information = (BBPSettingPreference) view7.findViewById(com.filter.camera.lite.R.id.preference_personal_information);
        }
        if (preference_personal_information != null) {
            preference_personal_information.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    openPersonalInformation(view);
                }
            });
        }
        View view8 = getView();
        if (view8 == null) {
            iv_close = null;
        } else {
            iv_close = (ImageView)view8.findViewById(com.filter.camera.lite.R.id.iv_close);
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Closing ends the host activity, not just this fragment.
                    closeActivity(PrivacySettingsFragment.this, view);
                }
            });
        }
    }

    /**
     * When the fragment is detached, getActivity() is null and the tap does nothing.
     */
    public static final void closeActivity(PrivacySettingsFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Returns a fragment with no arguments bundle; the fragment reads no arguments.
         */
        public final PrivacySettingsFragment newInstance() {
            return new PrivacySettingsFragment();
        }
    }
}
