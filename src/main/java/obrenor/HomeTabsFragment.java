package obrenor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.filter.camera.lite.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home tabs: a pager over the tab keys, with the first tab's icon and label in the bar below.
 */
public class HomeTabsFragment extends AppFragment {

    /** The home's pages, by key (HomeTabsPagerAdapter makes each). */
    public static final ArrayList<String> TABS = new ArrayList<>(Arrays.asList("discovery", "newcomer", "mine"));

    /** Set once the newcomer benefits have been shown (ShowBenefitsAction). */
    private static boolean newcomerFlag;

    /** Whether the page that last reported its state had loaded its data. */
    public boolean loadData;

    public HomeViewPager viewPager;

    public static void setNewcomerFlag(boolean flag) {
        newcomerFlag = flag;
    }

    public static boolean isNewcomerTab(HomeTabsFragment fragment) {
        return newcomerFlag;
    }

    public static void applyTabState(HomeTabsFragment fragment, boolean isLoadData) {
        fragment.loadData = isLoadData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.oneandroid.cuthorcts.R.layout.fragment_home_tabs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.main_view_pager);
        viewPager.setAdapter(new HomeTabsPagerAdapter(this, TABS, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new HomeTabsPageListener());
    }
}
