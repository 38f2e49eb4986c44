package obrenor;

import c.x.t.ctl;

/** One tab of a tab strip: its title and its selected and unselected icons. */
public interface TabEntity extends ctl.TabData {
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
