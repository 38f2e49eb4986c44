package obrenor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A ViewPager adapter keyed by tab name: each page is the fragment createFragment makes for its key.
 */
public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> tabs;

    public BaseTabPagerAdapter(ArrayList<String> tabs, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    public abstract Fragment createFragment(String key);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(tabs.get(position));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
