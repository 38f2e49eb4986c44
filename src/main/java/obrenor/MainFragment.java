package obrenor;

/**
 * The main page that MainService makes for MainActivity: the home tabs.
 */
public class MainFragment extends HomeTabsFragment {

    /** Redraws the tab bar from the current state. */
    public void refresh() {
        if (getView() != null) {
            HomeTabsPagerAdapter.Companion.updateTabs(this, loadData);
        }
    }
}
