package obrenor;

/** What a tab view reports to its owner: a picked material and its two buttons. */
public interface TabListener {
    void onTapSelected(MaterialTap tap);

    void onExchangeGenderClick();

    void onBottomToolsClick();
}
